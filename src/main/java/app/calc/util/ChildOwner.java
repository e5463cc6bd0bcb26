package app.calc.util;

/** An owner nested in another owner; its DispatchState starts with code 2. */
public interface ChildOwner extends DispatchOwner {
}
