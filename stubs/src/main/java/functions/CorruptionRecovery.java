// Stand-in for DataStore's replace-file recovery function: gives the data that replaces a corrupt file.
package functions;

import androidx.datastore.core.CorruptionException;

public interface CorruptionRecovery {
    Object recover(CorruptionException e);
}
