// Stand-in for Material's corner size operator: turns one corner size into another.
package shape;

public interface CornerSizeOperator {
    CornerSize apply(CornerSize cornerSize);
}
