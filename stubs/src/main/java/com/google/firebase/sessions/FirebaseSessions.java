// Stand-in for Firebase Sessions' component: holds the app, settings, coroutine context and lifecycle binder it is built from.
package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.settings.SessionsSettings;
import kotlin.coroutines.CoroutineContext;

public class FirebaseSessions {
    public final FirebaseApp app;
    public final SessionsSettings settings;
    public final CoroutineContext context;
    public final SessionLifecycleServiceBinder binder;

    public FirebaseSessions(FirebaseApp app, SessionsSettings settings, CoroutineContext context,
            SessionLifecycleServiceBinder binder) {
        this.app = app;
        this.settings = settings;
        this.context = context;
        this.binder = binder;
    }
}
