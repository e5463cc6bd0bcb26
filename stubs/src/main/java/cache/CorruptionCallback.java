// Stand-in for DataStore's corruption handler: called when the stored file is corrupt.
package cache;

import androidx.datastore.core.CorruptionException;

public interface CorruptionCallback {
    Object onCorruption(CorruptionException e);
}
