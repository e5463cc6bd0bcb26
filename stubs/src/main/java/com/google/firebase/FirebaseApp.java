// Stand-in for the Firebase app type.
package com.google.firebase;

public interface FirebaseApp {
}
