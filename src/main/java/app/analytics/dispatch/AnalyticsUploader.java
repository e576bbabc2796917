package app.analytics.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import b.t.O;

import c.d.c.n;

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

import app.api.SdkException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AnalyticsUploader implements RequestCallback
{
    public static AnalyticsUploader instance;
    public BoundedList<SessionEvent> eventQueue;
    public int flushThreshold;
    public int queueCapacity;

    /**
     * Capacity and flush threshold are read once, so settings changed later do not affect an
     * existing instance.
     */
    public AnalyticsUploader()
    {
        AnalyticsSettings settings = AnalyticsSettings.INSTANCE;
        this.queueCapacity = AnalyticsSettings.maxBufferSize.get();
        AnalyticsSettings sameSettings = AnalyticsSettings.INSTANCE;
        this.flushThreshold = AnalyticsSettings.batchCount.get();
        this.eventQueue = new BoundedList<>(this.queueCapacity);
    }

    public final void sendEvents(ArrayList<SessionEvent> eventQueue) throws SdkException
    {
        // A null or empty list sends nothing and builds no request.
        if (eventQueue != null && !eventQueue.isEmpty())
        {
            c.d.c.a_2 analyticsRequest;
            // Any failure while collecting device data or building the messages is rethrown as
            // SdkException, and no request is sent.
            try
            {
                String brand = Build.BRAND;
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                Platform androidPlatform = Platform.ANDROID;
                String osVersion = Build.VERSION.RELEASE;
                // Index 2 of O.a() is passed as display density, and indexes 0 and 1 as width and
                // height.
                int density = O.a()[2];
                int displayWidth = O.a()[0];
                int displayHeight = O.a()[1];
                String apiKey = UserContext.instance.apiKey;
                String appName = O.b()[0];
                String appVersion = O.b()[1];
                String region = UserContext.instance.region;
                // Only the state of the network type requested here is used. CONNECTED and
                // CONNECTING both count as connected.
                NetworkInfo.State networkState = ((ConnectivityManager)
                    UserContext.instance.application.getSystemService("connectivity")).getNetworkInfo(1
                ).getState();
                boolean wifiConnected = networkState == NetworkInfo.State.CONNECTED || networkState == NetworkInfo.State.CONNECTING;
                String sessionId = O.c();
                n.a_2 deviceInfoBuilder = DeviceInfo.DEFAULT_INSTANCE.i();
                deviceInfoBuilder.e();
                DeviceInfo.setBrand((DeviceInfo) deviceInfoBuilder.b, brand);
                deviceInfoBuilder.e();
                DeviceInfo.setManufacturer((DeviceInfo) deviceInfoBuilder.b, manufacturer);
                deviceInfoBuilder.e();
                DeviceInfo.setModel((DeviceInfo) deviceInfoBuilder.b, model);
                deviceInfoBuilder.e();
                DeviceInfo.setPlatform((DeviceInfo) deviceInfoBuilder.b, androidPlatform);
                deviceInfoBuilder.e();
                DeviceInfo.setOsVersion((DeviceInfo) deviceInfoBuilder.b, osVersion);
                deviceInfoBuilder.e();
                DeviceInfo.setDisplayDensity((DeviceInfo) deviceInfoBuilder.b, density);
                deviceInfoBuilder.e();
                DeviceInfo.setDisplayWidth((DeviceInfo) deviceInfoBuilder.b, displayWidth);
                deviceInfoBuilder.e();
                DeviceInfo.setDisplayHeight((DeviceInfo) deviceInfoBuilder.b, displayHeight);
                deviceInfoBuilder.e();
                DeviceInfo.setSessionId((DeviceInfo) deviceInfoBuilder.b, sessionId);
                DeviceInfo deviceInfoDelegate = (DeviceInfo) deviceInfoBuilder.b();
                n.a_2 clientInfoBuilder = ClientInfo.DEFAULT_INSTANCE.i();
                clientInfoBuilder.e();
                ClientInfo.setApiKey((ClientInfo) clientInfoBuilder.b, apiKey);
                clientInfoBuilder.e();
                ClientInfo.setAppName((ClientInfo) clientInfoBuilder.b, appName);
                clientInfoBuilder.e();
                ClientInfo.setAppVersion((ClientInfo) clientInfoBuilder.b, appVersion);
                ClientInfo clientInfoDelegate = (ClientInfo) clientInfoBuilder.b();
                n.a_2 versionBuilder = Utterance.DEFAULT_INSTANCE.i();
                versionBuilder.e();
                Utterance.setText((Utterance) versionBuilder.b, "1.0.23");
                Utterance sdkVersion = (Utterance) versionBuilder.b();
                n.a_2 connectionInfoBuilder = ConnectionInfo.DEFAULT_INSTANCE.i();
                connectionInfoBuilder.e();
                ConnectionInfo.setRegion((ConnectionInfo) connectionInfoBuilder.b, region);
                connectionInfoBuilder.e();
                ConnectionInfo.setConnected((ConnectionInfo) connectionInfoBuilder.b, wifiConnected);
                ConnectionInfo connectionInfo = (ConnectionInfo) connectionInfoBuilder.b();
                n.a_2 headerBuilder = AnalyticsHeader.DEFAULT_INSTANCE.i();
                headerBuilder.e();
                AnalyticsHeader.setDeviceInfo((AnalyticsHeader) headerBuilder.b, deviceInfoDelegate);
                headerBuilder.e();
                AnalyticsHeader.setClientInfo((AnalyticsHeader) headerBuilder.b, clientInfoDelegate);
                headerBuilder.e();
                AnalyticsHeader.setSdkVersion((AnalyticsHeader) headerBuilder.b, sdkVersion);
                headerBuilder.e();
                AnalyticsHeader.setConnectionInfo((AnalyticsHeader) headerBuilder.b, connectionInfo);
                AnalyticsHeader header = (AnalyticsHeader) headerBuilder.b();
                // Holds each SessionEvent's event payload in queue order.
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

                n.a_2 analyticsRequestBuilder = AnalyticsRequest.DEFAULT_INSTANCE.i();
                analyticsRequestBuilder.e();
                AnalyticsRequest.setHeader((AnalyticsRequest) analyticsRequestBuilder.b, header);
                analyticsRequestBuilder.e();
                AnalyticsRequest.setEvents((AnalyticsRequest) analyticsRequestBuilder.b, events);
                analyticsRequest = (AnalyticsRequest) analyticsRequestBuilder.b();
            }
            catch (Exception e)
            {
                throw new SdkException(e);
            }

            // The request is serialized on the caller's thread; only sending happens on the
            // background pool.
            byte[] analyticsRequestArray = analyticsRequest.e();
            NetworkRequestProcessor processor = NetworkRequestProcessor.instance;
            O.b("DataCollector", "Sending analytics events[" + eventQueue.size() + "]", null);
            Locale locale = UserContext.instance.locale;

            // instanstiate analyticsTask
            AnalyticsTask analyticsTask = new AnalyticsTask(processor, analyticsRequestArray, new RequestContext(null, null, null, null, locale, this, null, (byte) 0));
            ThreadPools.submitBackground(analyticsTask);
        }
    }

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
        HttpResponse httpResponse = (HttpResponse) response;
        String message;
        // Only status 200 counts as success; any other code, including other 2xx codes, is logged
        // with its status message.
        if (httpResponse.statusCode == 200)
        {
            message = "Successfully sent analytics";
        }
        else
        {
            message = "Received error response while sending analytics - " + httpResponse.statusMessage;
        }

        O.b("DataCollector", message, null);
    }

    @Override
    public final void onError(ErrorReport error, RequestContext context)
    {
        O.b("DataCollector", "Error sending analytics - " + error.toString(), null);
    }
}
