// Stand-in for Firebase's value encoder: writes one object as a single plain value.
package encoders;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, JsonEncoderContext context) throws IOException;
}
