package org.jy.driving.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.db_module.UserModule;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The backend calls of the MVP presenters, relative to BaseContent.baseUrl.
 */
public interface ApiServer {
    @GET("index/updateVersion")
    Observable<BaseMVPModel<UpdateVersionModule>> getUpdateVersion(@QueryMap HashMap<String, String> map);

    @GET("user/login/code/{phone}")
    Observable<BaseMVPModel<Object>> getLoginCode(@Path("phone") String phone);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseMVPModel<UserModule>> getLogin(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("user/info")
    Observable<BaseMVPModel<UserInfoModule>> getUserInfo(@FieldMap HashMap<String, String> map);

    @Multipart
    @POST("user/uploadImage")
    Observable<BaseMVPModel<Object>> upLoadImg(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> file);
}
