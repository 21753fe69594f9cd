/*
 * Lists the connection states, each flagged with whether the connection counts as running.
 */
package com.ralvovio.connect;

public enum ConnectState {
  Idle(false),
  Connecting(true),
  Connected(true),
  Stopping(false),
  Stopped(false);

  private boolean running;

  ConnectState(boolean running) {
    this.running = running;
  }
}
