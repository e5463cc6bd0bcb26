// Stand-in for Firebase's object encoder: writes one object's named fields to the context.
package encoders;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, JsonEncoderContext context) throws IOException;
}
