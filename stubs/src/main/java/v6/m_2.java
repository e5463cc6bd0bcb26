// Stand-in for a sessions settings type.
package v6;

public interface m_2 {
}
