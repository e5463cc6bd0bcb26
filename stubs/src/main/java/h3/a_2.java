// Stand-in for WorkManager's task executor type.
package h3;

public interface a_2 {
}
