/*
 * Tracks a VPN connection's state and keeps one foreground-service notification in step with it.
 * connect hands over the service, records the connect time and posts the notification. After that,
 * onStateChanged and onTrafficUpdate feed in new states and traffic figures; each rewrites the
 * same lazily built builder and re-posts it through startForeground. The title resource, icon and
 * tap intent come from the NotificationConfig methods that a subclass supplies.
 */
package com.ralvovio.connect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;

import com.ralvovio.demo.Logger;
import com.ralvovio.demo.StringUtils;
import com.ralvovio.demo.PriceFormatter;

import java.math.BigDecimal;

public abstract class VpnConnectionBase implements NotificationConfig {

  private String configName = "";
  private ConnectState state = ConnectState.Idle;
  private Context context;
  private Service service;
  /**
   * Seconds since the epoch at which the state last became Connected; updateTraffic subtracts it
   * from the current time to get the session duration.
   */
  private long connectTime;
  private long totalTraffic;
  /**
   * Created on the first getNotificationBuilder call and reused afterwards. notificationStyle is
   * created at the same moment and attaches itself to this builder, so its bigText shows up in
   * every build(). Any code that touches the style must call getNotificationBuilder first.
   */
  private NotificationCompat.Builder notificationBuilder;
  private NotificationCompat.BigTextStyle notificationStyle;

  protected VpnConnectionBase(Context context) {
    this.context = context;
  }

  private boolean isConnected() {
    return this.state == ConnectState.Connected;
  }

  private long currentTimeSeconds() {
    return System.currentTimeMillis() / 1000;
  }

  private String getAppName() {
    try {
      return this.context.getApplicationContext().getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();
    } catch (Exception e) {
      return "";
    }
  }

  private String getSavedConfigName() {
    return StringUtils.noEmpty(ConnectKeeper.INSTANCE.getLastLineName(), this.configName, "");
  }

  /**
   * Converts bytes to mebibytes and picks the unit: below 1024 it prints M, otherwise it divides
   * again and prints G, rounded half up to two decimals. For example, 1572864 bytes gives 1.5 and
   * prints 1.50M, while 2147483648 bytes gives 2048, which becomes 2.00G.
   */
  private String formatTotalTraffic() {
    float m = (this.totalTraffic / 1024.0f / 1024.0f);
    if (m < 1024) {
      BigDecimal bigDecimal = new BigDecimal(m);
      return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "M";
    } else {
      BigDecimal bigDecimal = new BigDecimal(m / 1024.0f);
      return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "G";
    }
  }

  /**
   * Stores the state and then reacts by kind. Connected stamps connectTime, notifies ConnectKeeper
   * and re-posts the notification, printing any exception instead of throwing it. Stopping,
   * Stopped and Idle run onIdle and clear the keeper's connect time. Connecting changes only the
   * stored field.
   */
  private void setState(ConnectState state) {
    Logger.log("VC:" + "checkedStateChanged " + state.toString());
    this.state = state;
    switch (state) {
      case Connected:
        try {
          this.connectTime = this.currentTimeSeconds();
          ConnectKeeper.INSTANCE.markLastConnectNow();
          this.updateNotification();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        break;
      case Stopping:
      case Stopped:
      case Idle:
        this.onIdle();
        ConnectKeeper.INSTANCE.resetLastConnectTime();
        break;
      default:
        break;
    }
  }

  /**
   * Copies the summed totals into totalTraffic before formatTotalTraffic reads them. The duration
   * is the number of seconds since connectTime, and Math.abs keeps it non-negative if the clock is
   * set back.
   */
  private void updateTraffic(TrafficCounter counter) {
    this.totalTraffic = counter.getUplinkTotal() + counter.getDownlinkTotal();
    long diff = Math.abs(this.currentTimeSeconds() - this.connectTime);
    String uploadSpeedLabel = Formatter.formatFileSize(this.context, counter.getUplinkSpeed()) + "/s";
    String downloadSpeedLabel = Formatter.formatFileSize(this.context, counter.getDownlinkSpeed()) + "/s";
    String strTraffic = this.context.getString(ResourceIds.notification_vpn_connect_content_traffic, uploadSpeedLabel, downloadSpeedLabel, formatTotalTraffic(), PriceFormatter.formatDuration(diff));
    // Going through getNotificationBuilder here guarantees that notificationStyle exists before
    // the next statement uses it.
    this.getNotificationBuilder().setContentText(strTraffic);
    // "||" separates the lines of the expanded text
    this.notificationStyle.bigText(TextUtils.join("\n", strTraffic.split("\\|\\|")));
    this.updateNotification();
  }

  /**
   * Sets the title for the current state. Outside Connected it also replaces the body with the
   * idle text and empties the expanded text, so old traffic figures do not linger. While
   * Connected, it keeps whatever body updateTraffic last set.
   */
  private void updateNotification() {
    this.getNotificationBuilder()
        .setContentTitle(this.isConnected() ? this.context.getString(ResourceIds.notification_vpn_connected_title, this.getSavedConfigName()) :
            this.context.getString(ResourceIds.notification_vpn_idle_title));
    if (!this.isConnected()) {
      this.notificationBuilder.setContentText(this.context.getString(ResourceIds.notification_vpn_idle_content, this.getAppName()));
      this.notificationStyle.bigText("");
    }
    this.startForeground(this.service);
  }

  /**
   * Android O and later require a channel, so the first call registers a low-importance channel
   * with lights and vibration off and builds against its id. Older versions use the channel-less
   * constructor.
   */
  public NotificationCompat.Builder getNotificationBuilder() {
    if (this.notificationBuilder == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("mars-vpn", "mars-vpn",
            NotificationManager.IMPORTANCE_LOW);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.canShowBadge();
        mChannel.getGroup();
        mChannel.setBypassDnd(true);
        nm.createNotificationChannel(mChannel);

        this.notificationBuilder = new NotificationCompat.Builder(this.context, "mars-vpn");
      } else {
        this.notificationBuilder = new NotificationCompat.Builder(this.context);
      }

      this.notificationBuilder.setVibrate(null);
      this.notificationBuilder.setVibrate(new long[]{0L});
      this.notificationBuilder.setSound(null);
      this.notificationBuilder.setWhen(0L);
      this.notificationBuilder.setContentTitle(this.context.getString(getTitleRes()));
      this.notificationBuilder.setTicker(this.getAppName());
      this.notificationBuilder.setContentIntent(getPendingIntent());
      this.notificationBuilder.setSmallIcon(getIconRes());
      this.notificationBuilder.setAutoCancel(false);
      this.notificationStyle = new NotificationCompat.BigTextStyle(this.notificationBuilder);
    }
    return this.notificationBuilder;
  }

  /**
   * The service must be stored before setState, because the Connected branch posts the
   * notification through it.
   */
  public void connect(Service service, String configName) {
    this.service = service;
    this.configName = configName;
    this.setState(ConnectState.Connected);
  }

  public void disconnect() {
    this.onIdle();
  }

  private void onIdle() {
  }

  public void onStateChanged(ConnectState state, String configName, String proto) {
    this.configName = StringUtils.noEmpty(configName, this.configName);
    this.setState(state);
  }

  public void onTrafficUpdate(Long timeMillis, TrafficCounter counter) {
    this.updateTraffic(counter);
  }

  /**
   * Posting under the same fixed id replaces the notification already shown instead of adding
   * another. A null service makes the call do nothing.
   */
  public void startForeground(Service service) {
    if (service != null) {
      service.startForeground(10022, this.getNotificationBuilder().build());
    }
  }
}
