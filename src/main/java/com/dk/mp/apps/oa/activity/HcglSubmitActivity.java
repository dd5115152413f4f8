/*
 * Reuses SubmitActivity unchanged, so it submits opinions exactly as that screen does.
 */
package com.dk.mp.apps.oa.activity;

public class HcglSubmitActivity extends SubmitActivity {
}
