/*
 * Buffers analytics session events and uploads them as one protobuf AnalyticsRequest. A batch gets
 * a header with device, client, SDK-version and connection details. The request is serialized and
 * run as an AnalyticsTask on a background thread pool. This class is also the request callback and
 * only logs the result. AnalyticsReporter flushes the queue when the app goes to the background:
 * it snapshots and clears the queue under its lock, then calls sendEvents.
 */
package app.analytics.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import b.t.SharedHelpers;


import app.net.proto.AnalyticsHeader;
import app.net.proto.AnalyticsRequest;
import app.net.proto.ClientInfo;
import app.net.proto.ConnectionInfo;
import app.net.proto.DeviceInfo;
import app.net.proto.Platform;
import app.net.proto.Utterance;

import app.net.response.HttpResponse;
import app.net.response.ResponseParser;
import app.net.response.SessionEvent;

import app.network.tasks.AnalyticsTask;
import app.network.tasks.NetworkRequestProcessor;
import app.network.tasks.RequestCallback;
import app.network.tasks.RequestContext;

import app.util.core.BoundedList;
import app.util.core.ErrorReport;
import app.util.core.ThreadPools;

import e.a.a.runtime.UserContext;

import app.voice.api.SdkException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import android.content.Context;
import app.logging.Logger;

public final class AnalyticsUploader implements RequestCallback
{
    /**
     * Created lazily by getInstance on first use.
     */
    public static AnalyticsUploader instance;
    /**
     * Sized from maxBufferSize when constructed; callers lock on this object while reading or
     * clearing it.
     */
    public BoundedList<SessionEvent> eventQueue;
    /**
     * Read from AnalyticsConfig.batchCount.
     */
    public int flushThreshold;
    public int queueCapacity;

    public AnalyticsUploader()
    {
        AnalyticsConfig settings = AnalyticsConfig.INSTANCE;
        // Both limits are read once, so config changes after the first getInstance call do not
        // resize the queue.
        this.queueCapacity = AnalyticsConfig.maxBufferSize.asInt();
        AnalyticsConfig sameSettings = AnalyticsConfig.INSTANCE;
        this.flushThreshold = AnalyticsConfig.batchCount.asInt();
        this.eventQueue = new BoundedList<>(this.queueCapacity);
    }

    /**
     * Does nothing for a null or empty batch. A failure while gathering device data or building
     * the request is rethrown as SdkException; serialization and submitting the task happen after
     * that and are not wrapped.
     */
    public final void sendEvents(ArrayList<SessionEvent> eventQueue) throws SdkException
    {
        if (eventQueue != null && !eventQueue.isEmpty())
        {
            com.google.protobuf.AbstractMessageLite analyticsRequest;
            try
            {
                String brand = Build.BRAND;
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                Platform androidPlatform = Platform.ANDROID;
                String osVersion = Build.VERSION.RELEASE;
                // Index 2 of SharedHelpers.displayMetrics() is passed as display density, and indexes 0 and 1 as width and
                // height.
                int density = SharedHelpers.displayMetrics()[2];
                int displayWidth = SharedHelpers.displayMetrics()[0];
                int displayHeight = SharedHelpers.displayMetrics()[1];
                String apiKey = UserContext.instance.apiKey;
                String appName = SharedHelpers.appNameAndVersion()[0];
                String appVersion = SharedHelpers.appNameAndVersion()[1];
                String region = UserContext.instance.region;
                // Only the Wi-Fi network's state is queried; connected is true while Wi-Fi is
                // CONNECTED or CONNECTING.
                NetworkInfo.State networkState = ((ConnectivityManager)
                    UserContext.instance.application.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI
                ).getState();
                boolean wifiConnected = networkState == NetworkInfo.State.CONNECTED || networkState == NetworkInfo.State.CONNECTING;
                String sessionId = SharedHelpers.sessionId();
                DeviceInfo.Builder deviceInfoBuilder = DeviceInfo.DEFAULT_INSTANCE.toBuilder();
                deviceInfoBuilder.setBrand(brand);
                deviceInfoBuilder.setManufacturer(manufacturer);
                deviceInfoBuilder.setModel(model);
                deviceInfoBuilder.setPlatform(androidPlatform);
                deviceInfoBuilder.setOsVersion(osVersion);
                deviceInfoBuilder.setDisplayDensity(density);
                deviceInfoBuilder.setDisplayWidth(displayWidth);
                deviceInfoBuilder.setDisplayHeight(displayHeight);
                deviceInfoBuilder.setSessionId(sessionId);
                DeviceInfo deviceInfoDelegate = deviceInfoBuilder.build();
                ClientInfo.Builder clientInfoBuilder = ClientInfo.DEFAULT_INSTANCE.toBuilder();
                clientInfoBuilder.setApiKey(apiKey);
                clientInfoBuilder.setAppName(appName);
                clientInfoBuilder.setAppVersion(appVersion);
                ClientInfo clientInfoDelegate = clientInfoBuilder.build();
                Utterance.Builder versionBuilder = Utterance.DEFAULT_INSTANCE.toBuilder();
                versionBuilder.setText("1.0.23");
                Utterance sdkVersion = versionBuilder.build();
                ConnectionInfo.Builder connectionInfoBuilder = ConnectionInfo.DEFAULT_INSTANCE.toBuilder();
                connectionInfoBuilder.setRegion(region);
                connectionInfoBuilder.setConnected(wifiConnected);
                ConnectionInfo connectionInfo = connectionInfoBuilder.build();
                AnalyticsHeader.Builder headerBuilder = AnalyticsHeader.DEFAULT_INSTANCE.toBuilder();
                headerBuilder.setDeviceInfo(deviceInfoDelegate);
                headerBuilder.setClientInfo(clientInfoDelegate);
                headerBuilder.setSdkVersion(sdkVersion);
                headerBuilder.setConnectionInfo(connectionInfo);
                AnalyticsHeader header = headerBuilder.build();
                // Only each SessionEvent's inner event message goes into the request; their order
                // follows the batch list.
                List events = null;
                if (!eventQueue.isEmpty())
                {
                    events = new ArrayList();
                    Iterator<SessionEvent> iterator = eventQueue.iterator();

                    while (iterator.hasNext())
                    {
                        SessionEvent sessionEvent
                                = iterator.next();
                        events.add(sessionEvent
                                .event);
                    }
                }

                AnalyticsRequest.Builder analyticsRequestBuilder = AnalyticsRequest.DEFAULT_INSTANCE.toBuilder();
                analyticsRequestBuilder.setHeader(header);
                analyticsRequestBuilder.addAllEvents(events);
                analyticsRequest = analyticsRequestBuilder.build();
            }
            catch (Exception e)
            {
                throw new SdkException(e);
            }

            // Serialized on the calling thread, so the background task only sends bytes.
            byte[] analyticsRequestArray = analyticsRequest.toByteArray();
            NetworkRequestProcessor processor = NetworkRequestProcessor.INSTANCE;
            Logger.debug("DataCollector", "Sending analytics events[" + eventQueue.size() + "]", null);
            Locale locale = UserContext.instance.locale;

            // instanstiate analyticsTask
            AnalyticsTask analyticsTask = new AnalyticsTask(processor, analyticsRequestArray, new RequestContext(null, null, null, null, locale, this, null));
            ThreadPools.submitBackground(analyticsTask);
        }
    }

    /**
     * Creates the uploader on the first call and returns that same instance afterwards.
     */
    public static AnalyticsUploader getInstance()
    {
        if (instance == null)
        {
            instance = new AnalyticsUploader();
        }

        return instance;
    }

    @Override
    public final void onResponse(ResponseParser response, RequestContext context)
    {
        // Treats the response as an HttpResponse; status 200 counts as success and any other code
        // is logged with its status message.
        HttpResponse httpResponse = (HttpResponse) response;
        String message;
        if (httpResponse.statusCode == 200)
        {
            message = "Successfully sent analytics";
        }
        else
        {
            message = "Received error response while sending analytics - " + httpResponse.statusMessage;
        }

        Logger.debug("DataCollector", message, null);
    }

    @Override
    public final void onError(ErrorReport error, RequestContext context)
    {
        // Only logs the error; the batch is not put back on the queue here.
        Logger.debug("DataCollector", "Error sending analytics - " + error.toString(), null);
    }
}
