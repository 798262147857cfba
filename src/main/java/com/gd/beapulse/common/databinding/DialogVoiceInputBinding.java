/*
 * Verifies the dialog_voice_input layout before use. bind looks up a cancel TextView, a
 * FrameLayout, an ImageView, a LinearLayout and a status TextView in that order, and only when all
 * five are present does it wrap the root FrameLayout. inflate creates the tree detached from any
 * parent and routes it through bind, and only the root is kept.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class DialogVoiceInputBinding implements BindingHolder {
    public final FrameLayout rootView;

    public DialogVoiceInputBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogVoiceInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_voice_input, null, false));
    }

    public static DialogVoiceInputBinding bind(View rootView) {
        // Setting id before each lookup means a failed lookup leaves id on the missing view; with
        // fl_mic_ring absent the checks stop there and iv_mic_dialog is never tried.
        int id = R.id.btn_voice_cancel;
        TextView btnVoiceCancel = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_voice_cancel);
        if (btnVoiceCancel != null) {
            id = R.id.fl_mic_ring;
            FrameLayout flMicRing = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.fl_mic_ring);
            if (flMicRing != null) {
                id = R.id.iv_mic_dialog;
                ImageView ivMicDialog = (ImageView) ViewInsetsHelper.findChildViewById(rootView, R.id.iv_mic_dialog);
                if (ivMicDialog != null) {
                    id = R.id.ll_wave_bars;
                    LinearLayout llWaveBars = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.ll_wave_bars);
                    if (llWaveBars != null) {
                        id = R.id.tv_voice_status;
                        TextView tvVoiceStatus = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_voice_status);
                        if (tvVoiceStatus != null) {
                            // The root cast runs only after all children are found, so a missing
                            // child is reported before a root of the wrong type could raise
                            // ClassCastException.
                            return new DialogVoiceInputBinding((FrameLayout) rootView);
                        }
                    }
                }
            }
        }
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
