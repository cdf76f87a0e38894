package com.ralderex.mosheng.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * How BaseTask routes the backend envelope {ret, msg, data} to its listeners: ret "0" is
 * success, anything else a failure with msg; handleResponse stays silent on null data;
 * handleBodyResponse hands over the whole envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseTaskTest {

    interface Api {
        @GET("typed")
        Call<BaseEntity<String>> typed();

        @GET("raw")
        Call<BaseEntity> raw();
    }

    private MockWebServer server;
    private Api api;
    private Context context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Lets the HTTP call finish and runs the callbacks posted to the main thread. */
    private void awaitEvents(int count) throws Exception {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BaseTask.ResponseErroListener<String> erroListener() {
        return new BaseTask.ResponseErroListener<String>() {
            @Override
            public void onSuccess(String data) {
                events.add("success:" + data);
            }

            @Override
            public void onFail(String erro) {
                events.add("fail:" + erro);
            }
        };
    }

    @Test
    public void retZeroIsSuccessWithData() throws Exception {
        reply("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":\"abc\"}");
        new BaseTask<String>(context, api.typed()).handleErroResponse(erroListener());
        awaitEvents(1);
        assertEquals("[success:abc]", events.toString());
    }

    @Test
    public void otherRetFailsWithServerMessage() throws Exception {
        reply("{\"ret\":\"1\",\"msg\":\"token expired\",\"data\":null}");
        new BaseTask<String>(context, api.typed()).handleErroResponse(erroListener());
        awaitEvents(1);
        assertEquals("[fail:token expired]", events.toString());
    }

    @Test
    public void serverErrorReachesOnFail() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("server error"));
        new BaseTask<String>(context, api.typed()).handleErroResponse(erroListener());
        awaitEvents(1);
        assertEquals("[fail:网络异常]", events.toString());
    }

    @Test
    public void handleResponseIsSilentWhenDataIsNull() throws Exception {
        reply("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":null}");
        reply("{\"ret\":\"0\",\"msg\":\"ok\",\"data\":\"second\"}");
        BaseTask.ResponseListener<String> listener = new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
                events.add("success:" + data);
            }

            @Override
            public void onFail() {
                events.add("fail");
            }
        };
        new BaseTask<String>(context, api.typed()).handleResponse(listener);
        new BaseTask<String>(context, api.typed()).handleResponse(listener);
        awaitEvents(1);
        assertEquals("[success:second]", events.toString());
    }

    @Test
    public void bodyResponseGetsTheWholeEnvelope() throws Exception {
        reply("{\"ret\":\"6091003\",\"msg\":\"already followed\"}");
        final BaseEntity[] got = new BaseEntity[1];
        new BaseTask<BaseEntity>(context, api.raw(), true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                got[0] = entity;
                events.add("body");
            }

            @Override
            public void onFail(String erro) {
                events.add("fail:" + erro);
            }
        });
        awaitEvents(1);
        assertEquals("[body]", events.toString());
        assertEquals("6091003", got[0].getRet());
        assertEquals("already followed", got[0].getMsg());
        assertNull(got[0].getData());
    }
}
