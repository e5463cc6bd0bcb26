// Stand-in for a sessions settings type.
package com.google.firebase.sessions.settings;

public interface SessionsSettings {
}
