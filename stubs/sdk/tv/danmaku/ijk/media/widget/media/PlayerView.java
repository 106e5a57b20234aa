package tv.danmaku.ijk.media.widget.media;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the ijkplayer wrapper widget PlayerView (a video player, which can't be had here).
 * Like the wrapper it works inside the activity's own layout: it looks up the view with the id
 * {@code app_video_box} there and shows its thumbnail in it (when that view is a ViewGroup). No
 * video is decoded: it holds the play source and reports its state ({@link #getPlaySource()},
 * {@link #isPlaying()}).
 */
public class PlayerView {

    private final ImageView thumbnail;
    private String playSource;
    private boolean playing;
    private boolean playingBeforePause;
    private boolean noVoice;

    public PlayerView(Activity activity) {
        thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int boxId = activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName());
        View box = boxId == 0 ? null : activity.findViewById(boxId);
        if (box instanceof ViewGroup) {
            ((ViewGroup) box).addView(thumbnail, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setScaleType(int scaleType) {
    }

    public void forbidTouch(boolean forbid) {
    }

    public void setPlaySource(String url) {
        playSource = url;
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public void startPlay() {
        playing = true;
    }

    public void pausePlay() {
        playing = false;
    }

    public boolean getIsNoVoice() {
        return noVoice;
    }

    public void setNoVoice(boolean noVoice) {
        this.noVoice = noVoice;
    }

    public void onPause() {
        playingBeforePause = playing;
        playing = false;
    }

    public void onResume() {
        if (playingBeforePause) playing = true;
    }

    public void onDestroy() {
        playing = false;
        playingBeforePause = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Never in full screen here, so a back press is never taken. */
    public boolean onBackPressed() {
        return false;
    }

    public String getPlaySource() {
        return playSource;
    }

    public boolean isPlaying() {
        return playing;
    }
}
