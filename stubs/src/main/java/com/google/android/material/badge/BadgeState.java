// Stand-in for Material's BadgeState: the saved look and text of a badge.
package com.google.android.material.badge;

import java.util.Locale;

public class BadgeState {

    public static class State {
        public int s, A, C, D, E, I;
        public Integer t, u, v, w, x, y, z, K, M, N, O, P, Q, R, S, T, U, W;
        public String B, G, H;
        public Boolean L, V;
        public Locale F;
    }
}
