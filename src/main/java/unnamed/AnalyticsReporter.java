/*
 * Lazily creates one process-wide analytics instance and forwards events to it. Before sending, it
 * adds the device model, EMUI version, formatted timestamp and user id to each event map. Pause
 * and resume events pass through only when the map, the instance and the event id are all present.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hmsmanager.data.bean.AccountInfo;

import java.util.LinkedHashMap;

public class AnalyticsReporter
{
	public static volatile AnalyticsReporter instance;

	public HiAnalyticsInstance hiAnalytics;

	public AnalyticsReporter()
	{
		String collectURL = BaseApplication.getInstance().getString(R.string.base_ha_collect_url);
		HiAnalyticsConfig operConf = new HiAnalyticsConfig.Builder().setEnableUUID(true).setCollectURL(collectURL).build();
		HiAnalyticsConfig maintConf = new HiAnalyticsConfig.Builder().setEnableUUID(true).setCollectURL(collectURL).build();
		// The operational and maintenance configs both post to the same collect URL, which is read
		// from resources.
		hiAnalytics = new HiAnalyticsInstance.Builder(AppContext.getContext()).setOperConf(operConf).setMaintConf(maintConf).create("PetalTranslator");
	}

	public static AnalyticsReporter getInstance()
	{
		// Double-checked locking: the volatile field makes the instance created inside the
		// synchronized block visible to other threads.
		if (instance == null) {
			synchronized (AnalyticsReporter.class) {
				if (instance == null) {
					instance = new AnalyticsReporter();
				}
			}
		}
		return instance;
	}

	public HiAnalyticsInstance getHiAnalytics()
	{
		return hiAnalytics;
	}

	public void reportEvent(String eventID, LinkedHashMap<String, String> linkedHashMap)
	{
		reportEventAt(eventID, linkedHashMap, System.currentTimeMillis());
	}

	public final void reportEventAt(String eventID, LinkedHashMap<String, String> linkedHashMap, long time )
	{
		// A null map drops the event. Otherwise the caller's map is modified in place with four
		// extra keys.
		if (linkedHashMap != null) {
			linkedHashMap.put("PARAM_MODEL", DeviceInfo.getModel());
			linkedHashMap.put("PARAM_EMUI", DeviceInfo.getEmuiVersion());
			linkedHashMap.put("PARAM_TIME", DeviceInfo.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
			AccountInfo accountInfo = UserManager.getInstance().getAccount();
			// Falls back to "0" when no account is signed in.
			String userId = "0";
			if (accountInfo != null) {
				userId = accountInfo.getUserId();
			}
			linkedHashMap.put("PARAM_USERID", userId);
			// The extra keys are added even when the event is then skipped for an empty id.
			if (hiAnalytics != null && !TextUtils.isEmpty(eventID)) {
				hiAnalytics.onEvent(eventID, linkedHashMap);
			}
		}
	}

	public void reportPause(String eventID, LinkedHashMap<String, String> linkedHashMap)
	{
		if (linkedHashMap != null && hiAnalytics != null && !TextUtils.isEmpty(eventID)) {
			hiAnalytics.onPause(eventID, linkedHashMap);
		}
	}

	public void reportPending()
	{
		if (hiAnalytics != null && !TranslateSettings.getInstance().isInMinimalMode()) {
			// Calls onReport for both type values 0 and 1. Nothing is sent while minimal mode is
			// on.
			hiAnalytics.onReport(0);
			hiAnalytics.onReport(1);
		}
	}

	public void reportResume(String eventID, LinkedHashMap<String, String> linkedHashMap)
	{
		if (linkedHashMap != null && hiAnalytics != null && !TextUtils.isEmpty(eventID)) {
			hiAnalytics.onResume(eventID, linkedHashMap);
		}
	}
}
