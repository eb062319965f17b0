/*
 * Keeps the tracking service's flags and timestamps as text in the data store, reading each one on
 * every call rather than caching it. Unset flags read as false, except the location provider
 * state, which starts as enabled. The current config id selects a remote config in
 * ConfigRepository. dropState cancels health-check timers and wipes every key under the shared
 * prefix, returning all getters to their defaults.
 */
package com.dranetec.sdk.service;

import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.repositories.ConfigRepository;
import com.dranetec.sdk.service.timer.TimedScheduler;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

/**
 * The tracking service's state, persisted in the data store under the "state." prefix.
 */
public class SdkServiceState {
  /**
   * Every key starts with this prefix, so dropState can clear them all with one removeAll; a new
   * key needs the prefix too if it is to be cleared.
   */
  private static final String PREFIX = "state.";
  private static final String WHITELISTED = PREFIX + "whitelisted";
  private static final String LOCATION_PERMISSION = PREFIX + "location_permission";
  private static final String ACTIVITY_PERMISSION = PREFIX + "activity_permission";
  private static final String START_FROM_BACKGROUND = PREFIX + "start_from_background";
  private static final String IN_FOREGROUND = PREFIX + "in_foreground";
  private static final String CURRENT_CONFIG_ID = PREFIX + "current_config_id";
  private static final String SESSION_STARTED = PREFIX + "session_started";
  private static final String LAST_ALIVE = PREFIX + "last_alive";
  private static final String IN_REBOOT = PREFIX + "in_reboot";
  private static final String LOW_BATTERY = PREFIX + "low_battery";
  private static final String CHARGING = PREFIX + "charging";
  private static final String LOCATION_PROVIDER_ENABLED = PREFIX + "location_provider_enabled";

  private final DataStore dataStore;
  private final TimedScheduler timedScheduler;
  private final ConfigRepository configRepository;

  public SdkServiceState(DataStore dataStore, TimedScheduler timedScheduler, ConfigRepository configRepository) {
    this.dataStore = dataStore;
    this.timedScheduler = timedScheduler;
    this.configRepository = configRepository;
  }

  public boolean getWhitelisted() {
    // Unset, or any text other than "true" in any letter case, reads as false.
    return dataStore.getBoolean(WHITELISTED, false);
  }

  /**
   * Reads the same key as getWhitelisted.
   */
  public boolean isWhitelisted() {
    return getWhitelisted();
  }

  public void setWhitelisted(boolean whitelisted) {
    dataStore.putBoolean(WHITELISTED, whitelisted);
  }

  public boolean isLocationPermissionsGranted() {
    return dataStore.getBoolean(LOCATION_PERMISSION, false);
  }

  /**
   * Writes the key read by isLocationPermissionsGranted.
   */
  public void setIsLocationPermissionGiven(boolean given) {
    dataStore.putBoolean(LOCATION_PERMISSION, given);
  }

  public boolean isActivityEnabled() {
    return dataStore.getBoolean(ACTIVITY_PERMISSION, false);
  }

  public void setActivityEnabled(boolean enabled) {
    dataStore.putBoolean(ACTIVITY_PERMISSION, enabled);
  }

  public boolean canStartFromBackground() {
    return dataStore.getBoolean(START_FROM_BACKGROUND, false);
  }

  public void setCanStartFromBackground(boolean canStart) {
    dataStore.putBoolean(START_FROM_BACKGROUND, canStart);
  }

  public boolean isInForeground() {
    return dataStore.getBoolean(IN_FOREGROUND, false);
  }

  public void setInForeground(boolean inForeground) {
    dataStore.putBoolean(IN_FOREGROUND, inForeground);
  }

  /**
   * Asked by the location section of the current remote config.
   */
  public boolean isBackgroundLocationPermissionRequired() {
    // A missing id becomes "", so a fresh install with no id stored gets the default
    // LocationConfig and its background flag.
    String configId = getCurrentConfigId();
    return configRepository.configForId(configId == null ? "" : configId)
        .getLocationConfig().getBackgroundLocationRequired();
  }

  public String getCurrentConfigId() {
    return dataStore.getString(CURRENT_CONFIG_ID);
  }

  public void setCurrentConfigId(String configId) {
    dataStore.putString(CURRENT_CONFIG_ID, configId);
  }

  /**
   * Marks a tracking session as started now and returns that time in milliseconds.
   */
  public long setSessionStarted() {
    long now = StaticUtilsAdapter.sInstance.getSystemTimeMillis();
    // Writing the start time and clearing the reboot flag together makes isNotTracking false from
    // now on; they are two separate writes.
    dataStore.putLong(SESSION_STARTED, now);
    dataStore.putBoolean(IN_REBOOT, false);
    return now;
  }

  public long getLastAlive() {
    // 0 when no time was ever stored.
    return dataStore.getLong(LAST_ALIVE, 0L);
  }

  public void setLastAlive(long lastAlive) {
    dataStore.putLong(LAST_ALIVE, lastAlive);
  }

  /**
   * True before any session started and while the device goes through a reboot.
   */
  public boolean isNotTracking() {
    // Only the presence of a start time counts, not its value; after dropState both keys are gone,
    // so this returns true.
    return dataStore.getString(SESSION_STARTED) == null || dataStore.getBoolean(IN_REBOOT, false);
  }

  /**
   * True makes isNotTracking true even with a stored session, until setSessionStarted clears it.
   */
  public void setInReboot(boolean inReboot) {
    dataStore.putBoolean(IN_REBOOT, inReboot);
  }

  public boolean isLowBattery() {
    return dataStore.getBoolean(LOW_BATTERY, false);
  }

  public void setLowBattery(boolean lowBattery) {
    dataStore.putBoolean(LOW_BATTERY, lowBattery);
  }

  public boolean isCharging() {
    return dataStore.getBoolean(CHARGING, false);
  }

  public void setCharging(boolean charging) {
    dataStore.putBoolean(CHARGING, charging);
  }

  /**
   * Stores the location provider state; true only when it differs from the one stored (enabled
   * when none is).
   */
  public boolean updateLocationProviderState(boolean enabled) {
    // With nothing stored, true returns false and false returns true; the new value is written
    // either way.
    boolean changed = dataStore.getBoolean(LOCATION_PROVIDER_ENABLED, true) != enabled;
    dataStore.putBoolean(LOCATION_PROVIDER_ENABLED, enabled);
    return changed;
  }

  public void dropState() {
    // Health-check timers go first, then every "state." key, the current config id included, so
    // isBackgroundLocationPermissionRequired falls back to the "" config.
    timedScheduler.cancelAll(TimedScheduler.TaskType.HEALTHCHECK);
    dataStore.removeAll(PREFIX);
  }
}
