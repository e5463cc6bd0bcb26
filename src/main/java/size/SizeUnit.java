/*
 * Values are stored by name, so renaming a constant breaks stored data.
 */
package size;

/** The sizing system of a size; stored by name. */
public enum SizeUnit {
    KR, US, UK, EU, JP, CN
}
