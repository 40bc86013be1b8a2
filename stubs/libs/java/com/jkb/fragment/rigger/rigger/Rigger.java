// Stand-in for FragmentRigger (com.jkb.fragment.rigger.rigger.Rigger): one Rigger per activity or fragment.
// A host's Rigger adds fragments, hidden and not visible to the user, to a container view under a tag and
// shows one tag (visible to the user) while it hides the other fragments of that container, through the
// support FragmentManager (the activity's getSupportFragmentManager, a fragment's getChildFragmentManager).
// A fragment's Rigger gives the tag it is added under.
package com.jkb.fragment.rigger.rigger;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Rigger {
    private static final Map<Object, Rigger> RIGGERS = new WeakHashMap<>();

    private final WeakReference<Object> mPuppet;
    private String mTag;
    /** Fragments this host has added, by tag, with the container each went into. */
    private final Map<String, Fragment> mAdded = new LinkedHashMap<>();
    private final Map<String, Integer> mContainers = new LinkedHashMap<>();

    private Rigger(Object puppet) {
        mPuppet = new WeakReference<>(puppet);
    }

    /** The Rigger of an activity (a FragmentActivity) or of a support Fragment. */
    public static Rigger getRigger(Object puppet) {
        if (!(puppet instanceof FragmentActivity) && !(puppet instanceof Fragment)) {
            throw new IllegalArgumentException("Rigger needs a FragmentActivity or a support Fragment, not " + puppet);
        }
        synchronized (RIGGERS) {
            Rigger rigger = RIGGERS.get(puppet);
            if (rigger == null) {
                rigger = new Rigger(puppet);
                RIGGERS.put(puppet, rigger);
            }
            return rigger;
        }
    }

    /** The tag this fragment is (or will be) added under: its class name and a unique suffix. */
    public String getFragmentTAG() {
        if (mTag == null) {
            mTag = puppet().getClass().getSimpleName() + "__" + UUID.randomUUID();
        }
        return mTag;
    }

    /** Adds the fragment into the container view of this host; showFragment then picks the one shown. */
    public void addFragment(int containerViewId, Fragment fragment) {
        String tag = getRigger(fragment).getFragmentTAG();
        if (mAdded.containsKey(tag)) return;
        mAdded.put(tag, fragment);
        mContainers.put(tag, containerViewId);
        fragment.setUserVisibleHint(false);
        fragmentManager().beginTransaction()
                .add(containerViewId, fragment, tag)
                .hide(fragment)
                .commit();
    }

    /** Shows the fragment added under this tag and hides the others this host put in the same container. */
    public void showFragment(String tag) {
        Fragment shown = mAdded.get(tag);
        if (shown == null) {
            throw new IllegalStateException("no fragment added under tag " + tag);
        }
        int container = mContainers.get(tag);
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        for (Map.Entry<String, Fragment> entry : mAdded.entrySet()) {
            if (entry.getValue() != shown && mContainers.get(entry.getKey()) == container) {
                entry.getValue().setUserVisibleHint(false);
                transaction.hide(entry.getValue());
            }
        }
        shown.setUserVisibleHint(true);
        transaction.show(shown).commit();
    }

    private Object puppet() {
        Object puppet = mPuppet.get();
        if (puppet == null) throw new IllegalStateException("the Rigger's activity or fragment is gone");
        return puppet;
    }

    private FragmentManager fragmentManager() {
        Object puppet = puppet();
        return puppet instanceof FragmentActivity
                ? ((FragmentActivity) puppet).getSupportFragmentManager()
                : ((Fragment) puppet).getChildFragmentManager();
    }
}
