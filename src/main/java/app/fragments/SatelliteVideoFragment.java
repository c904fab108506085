/*
 * Plays satellite video streams picked from an action-bar spinner and shows a still image when
 * none is playing. initData parses the "satellite" object from FragmentUtils.getLinks into a
 * still-image URL and a list of Station options. onCreateOptionsMenu binds those options to the
 * spinner and sets up the auto-repeat toggle, and onItemSelected switches between the image and
 * the PlayerView and loads the chosen stream. onViewCreated builds the ExoPlayer, whose listener
 * restarts playback at the end when "auto_repeat" is on and shows a toast on errors, and loads the
 * still image with Glide. onDestroy releases the player, and each new view releases the previous
 * one before building its own.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.model2.Station;

public class SatelliteVideoFragment extends BaseFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Set by initData from "video_still"; onViewCreated passes it to Glide.
     */
    private String videoStillUrl;

    /**
     * Station entries from initData, handed as is to the spinner's ArrayAdapter, which renders
     * each entry with its toString; entries added before a parse error are kept.
     */
    private ArrayList options;

    /**
     * Created in onViewCreated and released in onDestroy. It is null before the view exists, which
     * onItemSelected checks for.
     */
    private ExoPlayer player;

    @Override
    public void setItemEnabled(MenuItem menuItem, boolean enabled, boolean isOn) {
        if (menuItem == null) return;
        menuItem.setEnabled(enabled);
        if (menuItem.getIcon() != null)
            menuItem.getIcon().setAlpha(isOn ? 255 : 130);
    }

    @Override
    protected void initData() {
        if (getActivity() == null) return;

        try {
            options = new ArrayList();
            // Expected shape: an object with "satellite", which holds "video_still" and an
            // "options" array of objects with "code", "name" and "request" containing "url".
            JSONObject ds = new JSONObject(FragmentUtils.getLinks());
            JSONObject links = ds.getJSONObject("satellite");
            videoStillUrl = links.getString("video_still");
            JSONArray list = links.getJSONArray("options");

            for (int i = 0; i < list.length(); i++) {
                JSONObject option = list.getJSONObject(i);
                Station station = new Station();
                station.setCode(option.getString("code"));
                // The label is the string resource named by the option's code; when that lookup
                // gives an empty string, the JSON "name" is used instead.
                station.setLabel(ResourceUtils.getStringResource(getActivity(), option.getString("code")));
                if (TextUtils2.toSafeString(station.getLabel()).length() == 0) {
                    station.setLabel(option.getString("name"));
                }
                station.setUrl(option.getJSONObject("request").getString("url"));
                options.add(station);
            }

        } catch (Exception e) {
            // Any parse or lookup error is logged, and the list keeps the options read before it.
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int which) {
        // The player exists only after onViewCreated, so selections made before that are ignored.
        if (player == null) return;

        // Stopping before any branch halts the previous stream even when the selected item is not
        // a Station.
        player.stop();
        Object item = spinner.getSelectedItem();
        if (!(item instanceof Station)) return;

        ImageView image = rootView.findViewById(ViewIds.image);
        PlayerView video = rootView.findViewById(ViewIds.video);
        Station option = (Station) item;

        // The "none" code clears the player and shows the still image instead of the video view.
        if (option.getCode().equals("none")) {
            stopPlayer();
            image.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
        } else if (isAdded() && getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            image.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);

            // The playlist is cleared so the chosen stream is the only item, then prepared and
            // started.
            player.clearMediaItems();

            // initData stored the stream URL as the station's url.
            MediaItem item2 = MediaItem.fromUri(option.getUrl());
            player.setMediaItem(item2);
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) return;

        // menu_icon3 serves here as the auto-repeat toggle, and its icon alpha reflects the stored
        // "auto_repeat" value.
        MenuItem autoRepeat = menu.findItem(ViewIds.menu_icon3);
        autoRepeat.setIcon(R.drawable.ab_repeat);
        autoRepeat.setVisible(true);
        autoRepeat.setTitle(StringIds2.auto_repeat);
        boolean y = PreferenceUtils.getBoolean(getActivity(), "auto_repeat", false);
        setItemEnabled(autoRepeat, true, y);

        MenuItem item = menu.findItem(ViewIds.menu_spinner);

        item.setVisible(true);
        // The spinner is the action view of menu_spinner; without one, the adapter and listener
        // are not set.
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) item.getActionView();

        if (spinner == null || getActivity() == null) return;

        // Uses the options list built in initData, so the spinner shows whatever initData managed
        // to parse.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), LayoutIds.actionbar_spinner_item, options);
        spinner.setAdapter(adapter);
        spinner.setApplySameItemMode(false);
        spinner.setOnSpinnerItemSelectedListener(this, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.satellite_video, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The player is released after the superclass's onDestroy; releasePlayer does nothing if
        // the view was never created.
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == ViewIds.menu_icon3) {
            if (isAdded()) {
                // z is the value before toggling, so the toast names the new state: with z false
                // the preference becomes true, the icon goes to alpha 255 and the toast reads auto
                // repeat followed by on.
                boolean z = PreferenceUtils.getBoolean(getActivity(), "auto_repeat", false);
                PreferenceUtils.putBoolean(getActivity(), "auto_repeat", !z);
                setItemEnabled(item, true, !z);
                ToastUtils.showLongToast(this, String.format("%s %s", getString(StringIds2.auto_repeat), getString(z ? StringIds2.off : StringIds2.on)));
            }
            // Returning true here keeps the toggle from reaching the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Releases any player left from an earlier view before building a new one, so only one
        // player is held at a time.
        releasePlayer();
        player = new ExoPlayer.Builder(requireContext()).build();
        // With play-when-ready set, a stream starts as soon as prepare finishes, and the explicit
        // play call also sets it.
        player.setPlayWhenReady(true);

        // Only onPlaybackStateChanged and onPlayerError add behaviour. Every other override just delegates to the interface
        // default.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {
                Player.Listener.super.onShuffleModeEnabledChanged(b);
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                Player.Listener.super.onPositionDiscontinuity(i);
            }

            @Override
            public void onIsLoadingChanged(boolean b) {
                Player.Listener.super.onIsLoadingChanged(b);
            }

            @Override
            public void onEvents(Player eventPlayer, Player.Events events) {
                Player.Listener.super.onEvents(eventPlayer, events);
            }

            @Override
            public void onPlaybackStateChanged(int i) {
                // 4: playback has reached the end
                if (i == 4) {
                    // The preference is read at each ending, so toggling auto-repeat mid-playback
                    // takes effect on the next end; when it is off, the player stays ended.
                    if (!isAdded()) return;
                    if (PreferenceUtils.getBoolean(getActivity(), "auto_repeat", false)) {
                        player.seekTo(0);
                        player.play();
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline value, int i) {
                Player.Listener.super.onTimelineChanged(value, i);
            }

            @Override
            public void onIsPlayingChanged(boolean b) {
                Player.Listener.super.onIsPlayingChanged(b);
            }

            @Override
            public void onDeviceVolumeChanged(int i, boolean b) {
                Player.Listener.super.onDeviceVolumeChanged(i, b);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean b, int i) {
                Player.Listener.super.onPlayWhenReadyChanged(b, i);

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata value) {
                Player.Listener.super.onMediaMetadataChanged(value);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
                Player.Listener.super.onTrackSelectionParametersChanged(value);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onTracksChanged(Tracks value) {
                Player.Listener.super.onTracksChanged(value);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo value) {
                Player.Listener.super.onDeviceInfoChanged(value);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int i) {
                Player.Listener.super.onMediaItemTransition(mediaItem, i);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException playbackException) {
                Player.Listener.super.onPlayerErrorChanged(playbackException);
            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                Player.Listener.super.onPlayerStateChanged(b, i);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean b) {
                Player.Listener.super.onSkipSilenceEnabledChanged(b);
            }

            @Override
            public void onPlayerError(PlaybackException playbackException) {
                // Errors only show a toast; the video view stays visible and no retry is made.
                ToastUtils.showShortToast(SatelliteVideoFragment.this, getString(StringIds2.video_failed));
            }

            @Override
            public void onSurfaceSizeChanged(int i, int i1) {
                Player.Listener.super.onSurfaceSizeChanged(i, i1);
            }

            @Override
            public void onVideoSizeChanged(VideoSize value) {
                Player.Listener.super.onVideoSizeChanged(value);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {
                Player.Listener.super.onAvailableCommandsChanged(commands);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int i) {
                Player.Listener.super.onPositionDiscontinuity(from, to, i);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters value) {
                Player.Listener.super.onPlaybackParametersChanged(value);
            }

            @Override
            public void onLoadingChanged(boolean b) {
                Player.Listener.super.onLoadingChanged(b);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Player.Listener.super.onRepeatModeChanged(i);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onCues(List list) {
                Player.Listener.super.onCues(list);
            }

            @Override
            public void onCues(CueGroup value) {
                Player.Listener.super.onCues(value);
            }
        });
        PlayerView playerView = rootView.findViewById(ViewIds.video);
        // Connects the player to the PlayerView that onItemSelected shows or hides.
        playerView.setPlayer(player);

        // submit() loads the image without a target view; the listener itself puts the drawable
        // into the image view, so the still appears only through onImageReady.
        Glide.with(requireActivity())
                .load(videoStillUrl)
                .listener(new RequestListener() {
                    /**
                     * Method to process state on image load failure
                     */
                    private void showLoadError() {
                        ToastUtils.showLongToast(SatelliteVideoFragment.this,
                                getResources().getString(StringIds2.err_msg_problem) + " " + getResources().getString(StringIds2.msg_pls_try_again), 1);
                    }

                    private void setFallbackImage(Drawable drawable) {
                        ImageView logo = rootView.findViewById(ViewIds.image);
                        logo.setImageDrawable(drawable);
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirst) {
                        // Glide gives an untyped resource here, which is cast to Drawable before
                        // it is forwarded.
                        return onImageReady((Drawable) resource, model, target, dataSource, isFirst);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirst) {
                        // When the fragment is not added, no toast is posted; returning false in
                        // both cases lets Glide carry on with its own failure handling.
                        if (!isAdded() || getActivity() == null) return false;
                        new Handler(Looper.getMainLooper())
                                .post(this::showLoadError);
                        return false;
                    }

                    public boolean onImageReady(Drawable drawable, Object model, Target target,
                                                DataSource imgSource, boolean isFirst) {
                        // The view update is posted to the main looper, and returning false lets
                        // Glide finish the request normally.
                        new Handler(Looper.getMainLooper())
                                .post(() -> setFallbackImage(drawable));
                        return false;
                    }
                }).submit();
    }

    /**
     * Stopping and clearing the items keeps the player reusable, so a later selection can load a
     * new stream into it.
     */
    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
    }

    private void releasePlayer() {
        // Stops and clears the player before releasing it; the field is not set back to null here.
        if (player != null) {
            stopPlayer();
            player.release();
        }
    }
}
