/*
 * Builds a Gson-serializable snapshot of the host app, device, OS and SDK state, with each field
 * written under the JSON key in its @SerializedName. The static getDeviceData factory fills a
 * fresh instance from Build constants, PackageManager lookups, the account repository, the OsApis
 * wrapper, the service state and the shared StaticUtilsAdapter instance. Its two private helpers
 * absorb a missing-package error by returning null or an empty string, so a snapshot is still
 * produced. equals and hashCode let two snapshots be compared field by field.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.repositories.AccountRepository;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.OsApis;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Objects;

public class DeviceInfo {
  @SerializedName("app-name")
  private String appPackageName;

  @SerializedName("app-version-number")
  private int appVersionNumber;

  @SerializedName("app-version-string")
  private String appVersion;

  @SerializedName("device-brand")
  private String deviceManufacturer;

  @SerializedName("device-hardware")
  private String deviceHardware;

  @SerializedName("device-meta")
  private String metaData;

  @SerializedName("device-model")
  private String model;

  @SerializedName("name")
  private String name;

  @SerializedName("network-operator")
  private String networkOperator;

  @SerializedName("os-hardware-identifier")
  private String osDeviceIdentifier;

  /**
   * getDeviceData never assigns this field, so every snapshot it builds carries the default
   * "Android".
   */
  @SerializedName("os-name")
  private String mOsName = "Android";

  @SerializedName("os-version")
  private String osVersion;

  @SerializedName("play-services-version")
  private String playServicesVersion;

  @SerializedName("push_token")
  private String pushToken;

  @SerializedName("recorded-at")
  private String recordedAt;

  @SerializedName("sdk-version")
  private String sdkVersion;

  /**
   * These three flags are boxed Booleans so they can hold null; Gson leaves null fields out of its
   * output unless the Gson instance enables serializeNulls.
   */
  @SerializedName("background_permission_declared")
  Boolean backgroundPermissionRequested;

  @SerializedName("foreground_service_type_removed")
  Boolean foregroundServiceTypeRemoved;

  @SerializedName("whitelisting_prompt_shown")
  Boolean whitelistingPromptShown;

  @SerializedName("timezone")
  private String timeZone;

  @SerializedName("config")
  private String config;

  public static DeviceInfo getDeviceData(
      Context context,
      SdkServiceState coreSDKState,
      OsApis osApis,
      AccountRepository accountRepository
  ) {
    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.appPackageName = context.getPackageName();
    deviceInfo.appVersionNumber = 5003000;
    deviceInfo.appVersion = getAppVersion(context);
    deviceInfo.deviceManufacturer = Build.MANUFACTURER;
    // The adapter's emulator check only appends a suffix, so a hardware name X is reported as "X
    // (Emulator)" on an emulator and as plain X otherwise.
    deviceInfo.deviceHardware = Build.HARDWARE +
        (StaticUtilsAdapter.sInstance.isEmulator() ? " (Emulator)" : "");
    deviceInfo.metaData = accountRepository.getDeviceMetaData();
    deviceInfo.model = Build.MODEL;
    deviceInfo.name = accountRepository.getDeviceName();
    deviceInfo.networkOperator = StaticUtilsAdapter.sInstance.getNetworkOperatorName(context);
    deviceInfo.osDeviceIdentifier = osApis.getHardwareId();
    deviceInfo.osVersion = Build.VERSION.RELEASE;
    deviceInfo.playServicesVersion = getPlayServicesVersion(context);
    deviceInfo.pushToken = accountRepository.getPushToken();
    deviceInfo.recordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
    deviceInfo.sdkVersion = "5.3.0";
    deviceInfo.timeZone = StaticUtilsAdapter.sInstance.getTimezone();
    // The active config id comes from the service state, so it reflects whatever configuration
    // that state holds at the moment the snapshot is taken.
    deviceInfo.config = coreSDKState.getCurrentConfigId();
    deviceInfo.backgroundPermissionRequested = osApis.getRequestedBackgroundLocation();
    deviceInfo.foregroundServiceTypeRemoved = osApis.getForegroundServiceTypeRemoved();
    // When getWhitelisted() is true this stores true; otherwise it stores null rather than false,
    // so under default Gson settings the key is omitted instead of being sent as false.
    deviceInfo.whitelistingPromptShown = coreSDKState.getWhitelisted() ? true : null;
    return deviceInfo;
  }

  /**
   * Reads the versionCode of the Play services package and returns it as a decimal string; if that
   * package is not installed, the NameNotFoundException is printed and null is returned, leaving
   * the field empty.
   */
  private static String getPlayServicesVersion(Context context) {
    try {
      return Integer.toString(context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Looks up this app's own package and returns its versionName, or an empty string when the
   * lookup throws; versionName can itself be null if the manifest does not declare one.
   */
  private static String getAppVersion(Context context) {
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
              PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
    return packageInfo.versionName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DeviceInfo that = (DeviceInfo) o;
    // appVersionNumber is compared as a primitive, and the listed reference fields go through
    // Objects.equals, which treats two nulls as equal.
    return appVersionNumber == that.appVersionNumber &&
            Objects.equals(appPackageName, that.appPackageName) &&
            Objects.equals(appVersion, that.appVersion) &&
            Objects.equals(deviceManufacturer, that.deviceManufacturer) &&
            Objects.equals(deviceHardware, that.deviceHardware) &&
            Objects.equals(metaData, that.metaData) &&
            Objects.equals(model, that.model) &&
            Objects.equals(name, that.name) &&
            Objects.equals(networkOperator, that.networkOperator) &&
            Objects.equals(osDeviceIdentifier, that.osDeviceIdentifier) &&
            Objects.equals(osVersion, that.osVersion) &&
            Objects.equals(playServicesVersion, that.playServicesVersion) &&
            Objects.equals(pushToken, that.pushToken) &&
            Objects.equals(sdkVersion, that.sdkVersion) &&
            Objects.equals(backgroundPermissionRequested, that.backgroundPermissionRequested) &&
            Objects.equals(foregroundServiceTypeRemoved, that.foregroundServiceTypeRemoved) &&
            Objects.equals(timeZone, that.timeZone);
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes appVersionNumber and combines the arguments in the order given, so
    // reordering them changes every hash value.
    return Objects.hash(appPackageName, appVersionNumber, appVersion, deviceManufacturer,
            deviceHardware, metaData, model, name, networkOperator, osDeviceIdentifier, mOsName,
            osVersion, playServicesVersion, pushToken, sdkVersion, backgroundPermissionRequested,
            foregroundServiceTypeRemoved, timeZone);
  }
}
