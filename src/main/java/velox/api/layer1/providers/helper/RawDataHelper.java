/*
 * Sends a raw text payload, encoded as UTF-8, to every given admin listener as one user message.
 * It does so only when raw platform data recording is switched on in the global config.
 */
package velox.api.layer1.providers.helper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import velox.api.layer1.Layer1ApiAdminListener;
import velox.api.layer1.Layer1GlobalConfig;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;
import velox.api.layer1.reading.UserDataUserMessage;

@Layer1ApiPublic
public class RawDataHelper {

	public static void sendRawData(String data, List<Layer1ApiAdminListener> adminListeners) {
		// When recording is off, the call logs an error and throws IllegalStateException, so
		// nothing reaches the listeners.
		if (!Layer1GlobalConfig.recordRawPlatformData) {
			Log.error("Attempt to record raw platform data when it's not enabled");
			throw new IllegalStateException("Attempt to record raw platform data when it's not enabled");
		}
		UserDataUserMessage rawDataMessage = new UserDataUserMessage(
				"velox.api.level1.RAW_PLATFORM_DATA",
				null,
				data.getBytes(StandardCharsets.UTF_8));
		// Each listener receives the same message instance.
		for (Layer1ApiAdminListener layer1ApiAdminListener : adminListeners) {
			layer1ApiAdminListener.onUserMessage(rawDataMessage);
		}
	}

	public static boolean isRawDataRecordingEnabled() {
		return Layer1GlobalConfig.recordRawPlatformData;
	}
}
