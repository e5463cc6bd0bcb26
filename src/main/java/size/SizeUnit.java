package size;

/** The sizing system a size is given in. Stored by name, so constants are never renamed. */
public enum SizeUnit {
    KR, US, UK, EU, JP, CN
}
