/*
 * Working replacement (stubs/) for the outside radio library, which no registry here serves:
 * written from its callers in MainActivity. It streams with Android's own MediaPlayer and tells
 * its listeners what the player does.
 */
package co.mobiwise.library.radio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class RadioManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private static final String CHANNEL_ID = "radio";
    private static final int NOTIFICATION_ID = 1;
    private static RadioManager instance;

    private final Context context;
    private final List<RadioListener> listeners = new ArrayList<>();
    private MediaPlayer player;

    private RadioManager(Context context) {
        this.context = context;
    }

    /** One manager per application. */
    public static synchronized RadioManager with(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new RadioManager(app);
        }
        return instance;
    }

    public void connect() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
        }
    }

    public void registerListener(RadioListener listener) {
        listeners.add(listener);
    }

    public void unregisterLastListener() {
        if (!listeners.isEmpty()) {
            listeners.remove(listeners.size() - 1);
        }
    }

    /**
     * Listeners hear loading, then connected and started once MediaPlayer has prepared, but this
     * stub never calls onMetaDataReceived, unlike the radio library, which passes on the stream's
     * metadata.
     */
    public void startRadio(String url) {
        for (RadioListener l : listeners) l.onRadioLoading();
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            for (RadioListener l : listeners) l.onError();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        for (RadioListener l : listeners) l.onRadioConnected();
        for (RadioListener l : listeners) l.onRadioStarted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        for (RadioListener l : listeners) l.onError();
        return true;
    }

    public void stopRadio() {
        if (player != null) {
            player.reset();
        }
        for (RadioListener l : listeners) l.onRadioStopped();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void updateNotification(String singerName, String songName, int smallImage, int artImage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallImage)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), artImage))
                .setContentTitle(singerName)
                .setContentText(songName)
                .setOngoing(true)
                .build());
    }
}
