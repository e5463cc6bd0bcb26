package app.calc.util;

/** The owner a DispatchState is created for. */
public interface DispatchOwner {
}
