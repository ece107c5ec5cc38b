/*
 * Handles the answer to EzberFragment's page-done dialog: only the positive action advances
 * ProgressManager to the next task.
 */
package com.velroto.mobilapp.fragments;

import app.helpers.ConfirmDialog;
import app.progress.ProgressManager;

import com.afollestad.materialdialogs.DialogAction;

public final class EzberResetConfirmListener implements ConfirmDialog.ConfirmCallback {


    @Override
    public void onConfirmed(DialogAction dialogAction) {
        if (dialogAction == DialogAction.POSITIVE) {
            ProgressManager.shared.advanceToNextTask();
        }
    }
}
