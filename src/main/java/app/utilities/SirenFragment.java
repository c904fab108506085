/*
 * Plays a looping siren sound while its switch is on, preparing the MediaPlayer on a background
 * task so the UI thread is not blocked. sirenOn holds the user's choice. Pause and onInterrupt
 * release the player but keep the flag and the icon, so onResume's call to startSiren plays the
 * sound again. Each start replaces any running start task, and a task drops its player if it is no
 * longer the current task, so only the newest task keeps its player.
 */
package app.utilities;

import app.tasks.BackgroundTask;

public class SirenFragment extends app.fragments.BaseFragment implements events.EventListener {

    private android.media.MediaPlayer player;
    private boolean sirenOn;
    private java.util.concurrent.Future sirenFuture;
    private SirenStartTask sirenTask;

    @Override
    public void onInterrupt() {
        releasePlayer(false);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(app.resources.LayoutIds.siren, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    public SirenFragment() {
    }

    private void onSwitchClick(android.view.View view) {
        // The flag is set before startSiren because startSiren returns at once while it is false.
        if (!sirenOn) {
            sirenOn = true;
            startSiren();
        } else {
            stopSiren();
            sirenOn = false;
        }
    }

    private void startSiren() {
        if (!sirenOn) {
            return;
        }
        // Releasing first keeps two players from sounding at once when a start repeats, e.g. on
        // resume.
        if (player != null) {
            releasePlayer(false);
        }
        ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button)).setImageResource(org.evdavan.phivolcs.lib.R.drawable.flashlight_on);
        // While detached, the icon still changes but no sound is started.
        if (isAdded()) {
            // cancel a start task that is still running
            if (sirenTask != null && sirenTask.getStatus() == BackgroundTask.RUNNING) {
                getTaskRunner().cancel(sirenFuture, sirenTask);
            }
            sirenTask = new SirenStartTask(this);
            sirenFuture = getTaskRunner().submit(sirenTask);
        }
    }

    private void stopSiren() {
        // Unlike pause, a stop by the user also shows the off icon.
        releasePlayer(true);
    }

    /**
     * When showOffIcon is true, the off icon is also shown. When false, the icon is kept so a later resume
     * matches it.
     */
    private void releasePlayer(boolean showOffIcon) {
        if (sirenTask != null && sirenTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(sirenFuture, sirenTask);
        }
        // Clearing the reference makes any start task that is still running see itself as stale
        // and release its player.
        sirenTask = null;
        if (showOffIcon) {
            ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button)).setImageResource(org.evdavan.phivolcs.lib.R.drawable.flashlight_off);
        }
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
    }

    @Override
    public void onDestroy() {
        events.EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        releasePlayer(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        startSiren();
        super.onResume();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        events.EventBus.getInstance().register(this);
        ((android.widget.ImageView) rootView.findViewById(app.resources.ViewIds.switch_button)).setOnClickListener(clicked -> onSwitchClick(clicked));
    }

    private static class SirenStartTask extends BackgroundTask {

        /**
         * Holds the fragment weakly so a pending task does not keep it alive.
         */
        private final java.lang.ref.WeakReference activityRef;

        SirenStartTask(SirenFragment sirenFragment) {
            activityRef = new java.lang.ref.WeakReference(sirenFragment);
        }

        @Override
        protected java.lang.Object doInBackground() {
            SirenFragment sirenFragment = (SirenFragment) activityRef.get();
            if (sirenFragment == null || sirenFragment.getActivity() == null) {
                return null;
            }
            try {
                android.media.MediaPlayer mediaPlayer = android.media.MediaPlayer.create(sirenFragment.getActivity(), app.resources.RawIds.siren);
                // A newer start or a release replaced or cleared sirenTask while create ran, so
                // this player is discarded.
                if (sirenFragment.sirenTask != this) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    return null;
                }
                // Assigned from the background thread; releasePlayer later reads it from the
                // lifecycle callbacks.
                sirenFragment.player = mediaPlayer;
                sirenFragment.player.setLooping(true);
                sirenFragment.player.start();
                return null;
            } catch (Exception e) {
                app.util.Logs.logError(getClass().getSimpleName(), e);
                return null;
            }
        }
    }
}
