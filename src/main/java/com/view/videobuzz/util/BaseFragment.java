/*
 * Abstract Fragment that adds nothing of its own, giving screens a common parent type.
 */
package com.view.videobuzz.util;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
