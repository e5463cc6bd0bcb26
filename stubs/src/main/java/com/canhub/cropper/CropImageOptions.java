// Stand-in for the image cropper's CropImageOptions: the settings of one crop, as read from a parcel.
package com.canhub.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.util.ArrayList;

import crop.CropCornerShape;
import crop.CropShape;
import crop.GuidelinesMode;
import crop.ScaleType;

public class CropImageOptions {
    public boolean t, s, B, D, F, G, H, K, l0, o0, p0, q0, s0, t0, w0, x0, C;
    public GuidelinesMode u;
    public CropShape v;
    public CropCornerShape z;
    public ScaleType A;
    public float w, x, y, J, N, P, Q, R, U, A0;
    public int E, I, L, M, O, S, T, V, W, X, Y, Z, a0, b0, c0, e0, i0, j0, k0, I0, n0, r0, v0, B0, D0;
    public CharSequence d0, u0;
    public Integer f0, E0, F0, G0, H0;
    public Uri g0;
    public Bitmap.CompressFormat h0;
    public Rect m0;
    public String y0;
    public ArrayList<String> z0;
    public String C0;

    /**
     * Ignores its argument; every field stays zero, false or null, unlike the cropper's set
     * defaults.
     */
    public CropImageOptions(int unused) {
    }
}
