/*
 * Holds four mutable counters with plain getters and setters and no checks, so any long value,
 * negatives included, is stored as given. VpnConnectionBase.updateTraffic sums the two totals as
 * bytes of traffic and formats each speed as a file size followed by /s.
 */
package com.ralvovio.connect;

public class TrafficCounter {
  private long downlinkSpeed;
  private long uplinkSpeed;
  private long uplinkTotal;
  private long downlinkTotal;

  public long getDownlinkSpeed() {
    return this.downlinkSpeed;
  }

  public long getDownlinkTotal() {
    return this.downlinkTotal;
  }

  public long getUplinkSpeed() {
    return this.uplinkSpeed;
  }

  public long getUplinkTotal() {
    return this.uplinkTotal;
  }

  public void setDownlinkTotal(long value) {
    this.downlinkTotal = value;
  }

  public void setDownlinkSpeed(long value) {
    this.downlinkSpeed = value;
  }

  public void setUplinkSpeed(long value) {
    this.uplinkSpeed = value;
  }

  public void setUplinkTotal(long value) {
    this.uplinkTotal = value;
  }
}
