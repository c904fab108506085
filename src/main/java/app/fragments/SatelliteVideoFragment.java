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
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.f_2;
import androidx.media3.common.n_2;
import androidx.media3.common.o_2;
import androidx.media3.common.v_2;
import androidx.media3.common.x_2;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.load.engine.GlideException;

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

import tg.ImageLoader;

import app.model2.Station;

import z0.d_2;

/**
 * Shows a satellite still image or a video stream chosen from an action-bar spinner. The choices
 * come from the "satellite" block of the links JSON.
 */
public class SatelliteVideoFragment extends BaseFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    private String videoStillUrl;

    /**
     * Holds the Station entries built by initData, and is handed directly to the spinner adapter.
     * It stays null if initData returns before parsing.
     */
    private ArrayList options;

    /**
     * Created in onViewCreated and released in onDestroy. It is null before the view exists, which
     * onItemChosen checks for.
     */
    private androidx.media3.exoplayer.g_2 player;

    /**
     * isOn only changes the icon alpha (255 when on, 130 when dimmed). The enabled state comes
     * from the separate flag.
     */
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

        // Any missing or malformed key ends parsing here. options keeps the entries added before
        // the failure, and videoStillUrl may stay null.
        try {
            options = new ArrayList();
            JSONObject ds = new JSONObject(FragmentUtils.getLinks());
            JSONObject links = ds.getJSONObject("satellite");
            videoStillUrl = links.getString("video_still");
            JSONArray list = links.getJSONArray("options");

            for (int i = 0; i < list.length(); i++) {
                JSONObject option = list.getJSONObject(i);
                // Station fields are reused for this screen. The name holds the option code
                // ("none" selects the still image), the code holds the display label, and the
                // region holds the stream URL.
                Station station = new Station();
                station.setStationName(option.getString("code"));
                station.setStationCode(ResourceUtils.getStringResource(getActivity(), option.getString("code")));
                // The label comes from a string resource named after the code. When that resolves
                // to empty text, the JSON "name" is used instead.
                if (TextUtils2.toSafeString(station.getStationCode()).length() == 0) {
                    station.setStationCode(option.getString("name"));
                }
                station.setStationRegion(option.getJSONObject("request").getString("url"));
                options.add(station);
            }

        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int which) {
        // Choices made before onViewCreated has built the player are ignored.
        if (player == null) return;

        // Stopped first so that a non-Station item, an offline device or "none" never leaves the
        // previous stream running.
        player.stop();
        Object item = spinner.getSelectedItem();
        if (!(item instanceof Station)) return;

        ImageView image = rootView.findViewById(ViewIds.image);
        PlayerView video = rootView.findViewById(ViewIds.video);
        Station option = (Station) item;

        if (option.getStationName().equals("none")) {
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

            player.l();

            // The stream URL was stored in stationRegion by initData.
            androidx.media3.common.j_2 item2 = androidx.media3.common.j_2.e(option.getStationRegion());
            player.F(item2);
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) return;

        MenuItem autoRepeat = menu.findItem(ViewIds.menu_icon3);
        autoRepeat.setIcon(R.drawable.ab_repeat);
        autoRepeat.setVisible(true);
        autoRepeat.setTitle(StringIds2.auto_repeat);
        // The icon reflects the stored "auto_repeat" value each time the menu is built.
        boolean y = PreferenceUtils.getBoolean2(getActivity(), "auto_repeat", false);
        setItemEnabled(autoRepeat, true, y);

        MenuItem item = menu.findItem(ViewIds.menu_spinner);

        item.setVisible(true);
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) item.getActionView();

        if (spinner == null || getActivity() == null) return;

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
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == ViewIds.menu_icon3) {
            if (isAdded()) {
                // z is the old value, so the toast names the new state: a stored true reports
                // "off".
                boolean z = PreferenceUtils.getBoolean2(getActivity(), "auto_repeat", false);
                PreferenceUtils.putBoolean(getActivity(), "auto_repeat", !z);
                setItemEnabled(item, true, !z);
                ToastUtils.showLongToast(this, String.format("%s %s", getString(StringIds2.auto_repeat), getString(z ? StringIds2.off : StringIds2.on)));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        player = new androidx.media3.exoplayer.g_2.b_2(requireContext()).e();
        player.z(true);

        // Only J and d0 add behaviour. Every other override just delegates to the interface
        // default.
        player.P(new o_2.d_2() {
            @Override
            public void A(int i) {
                o_2.d_2.super.A(i);
            }

            @Override
            public void B(boolean b) {
                o_2.d_2.super.B(b);
            }

            @Override
            public void C(int i) {
                o_2.d_2.super.C(i);
            }

            @Override
            public void H(boolean b) {
                o_2.d_2.super.H(b);
            }

            @Override
            public void I(o_2 eventPlayer, o_2.c_2 events) {
                o_2.d_2.super.I(eventPlayer, events);
            }

            @Override
            public void J(int i) {
                // 4: playback has reached the end
                if (i == 4) {
                    // The callback can arrive after the fragment is detached, when getActivity
                    // would be null.
                    if (!isAdded()) return;
                    if (PreferenceUtils.getBoolean2(getActivity(), "auto_repeat", false)) {
                        // Restarts from position 0 only when auto-repeat is set. Otherwise
                        // playback stays at the end.
                        player.seekTo(0);
                        player.play();
                    }
                }
            }

            @Override
            public void L(androidx.media3.common.s_2 value, int i) {
                o_2.d_2.super.L(value, i);
            }

            @Override
            public void N(boolean b) {
                o_2.d_2.super.N(b);
            }

            @Override
            public void P(int i, boolean b) {
                o_2.d_2.super.P(i, b);
            }

            @Override
            public void Q(boolean b, int i) {
                o_2.d_2.super.Q(b, i);

            }

            @Override
            public void R(androidx.media3.common.k_2 value) {
                o_2.d_2.super.R(value);
            }

            @Override
            public void T(v_2 value) {
                o_2.d_2.super.T(value);
            }

            @Override
            public void U() {
                o_2.d_2.super.U();
            }

            @Override
            public void V(androidx.media3.common.w_2 value) {
                o_2.d_2.super.V(value);
            }

            @Override
            public void W(f_2 value) {
                o_2.d_2.super.W(value);
            }

            @Override
            public void X(androidx.media3.common.j_2 mediaItem, int i) {
                o_2.d_2.super.X(mediaItem, i);
            }

            @Override
            public void Y(PlaybackException playbackException) {
                o_2.d_2.super.Y(playbackException);
            }

            @Override
            public void a0(boolean b, int i) {
                o_2.d_2.super.a0(b, i);
            }

            @Override
            public void c(boolean b) {
                o_2.d_2.super.c(b);
            }

            @Override
            public void d0(androidx.media3.common.PlaybackException playbackException) {
                // Reports the failure with a short toast. Playback is not retried here.
                ToastUtils.showShortToast(SatelliteVideoFragment.this, getString(StringIds2.video_failed));
            }

            @Override
            public void f0(int i, int i1) {
                o_2.d_2.super.f0(i, i1);
            }

            @Override
            public void g(x_2 value) {
                o_2.d_2.super.g(value);
            }

            @Override
            public void g0(o_2.b_2 commands) {
                o_2.d_2.super.g0(commands);
            }

            @Override
            public void h0(o_2.e_2 from, o_2.e_2 to, int i) {
                o_2.d_2.super.h0(from, to, i);
            }

            @Override
            public void j(androidx.media3.common.n_2 value) {
                o_2.d_2.super.j(value);
            }

            @Override
            public void n0(boolean b) {
                o_2.d_2.super.n0(b);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                o_2.d_2.super.onRepeatModeChanged(i);
            }

            @Override
            public void p(Metadata metadata) {
                o_2.d_2.super.p(metadata);
            }

            @Override
            public void q(List list) {
                o_2.d_2.super.q(list);
            }

            @Override
            public void u(d_2 value) {
                o_2.d_2.super.u(value);
            }
        });
        PlayerView playerView = rootView.findViewById(ViewIds.video);
        playerView.setPlayer(player);

        // Loads the still image that sits behind or instead of the video. Both callbacks return
        // false.
        ImageLoader.with(requireActivity())
                .I(videoStillUrl)
                .B0(new s5.g_2() {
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
                    public boolean b(Object resource, Object model, t5.h_2 target, b5.a_2 dataSource, boolean isFirst) {
                        return onImageReady((Drawable) resource, model, target, dataSource, isFirst);
                    }

                    @Override
                    public boolean d(GlideException error, Object model, t5.h_2 target, boolean isFirst) {
                        // Shows no error toast once the fragment is gone, because getResources
                        // needs an attached fragment.
                        if (!isAdded() || getActivity() == null) return false;
                        new Handler(Looper.getMainLooper())
                                .post(this::showLoadError);
                        return false;
                    }

                    public boolean onImageReady(Drawable drawable, Object model, t5.h_2 target,
                                                b5.a_2 imgSource, boolean isFirst) {
                        // Posted to the main looper so the view is touched on the UI thread,
                        // whatever thread this callback runs on.
                        new Handler(Looper.getMainLooper())
                                .post(() -> setFallbackImage(drawable));
                        return false;
                    }
                }).H0();
    }

    /**
     * Does nothing when the player has not been created.
     */
    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.l();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            stopPlayer();
            player.release();
        }
    }
}
