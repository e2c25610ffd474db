/*
 * Gives one Call per upload endpoint. The caller builds the whole MultipartBody, and because that
 * is already a RequestBody, Retrofit sends it as it stands. Three answers arrive in the BaseEntity
 * envelope and two as bare beans.
 */
package com.elvovel.chatroom.http;

import com.elvovel.chatroom.entity.CreateRoomBean;
import com.elvovel.chatroom.entity.PicsUserInfoBean;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.UserUploadEntity;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The upload API (RServicesUpload.get): multipart POSTs to "upload/" + the method's name.
 */
public interface ApiNormal {

    @POST("upload/createOrEditRoom")
    Call<BaseEntity<CreateRoomBean>> createOrEditRoom(@Body MultipartBody body);

    @POST("upload/onPostUserPics")
    Call<PicsUserInfoBean> onPostUserPics(@Body MultipartBody body);

    /**
     * Raw BaseEntity: data is read as a plain Object.
     */
    @POST("upload/reportRoom")
    Call<BaseEntity> reportRoom(@Body MultipartBody body);

    @POST("upload/setEditUserinfo")
    Call<BaseEntity<UserInfoEntity>> setEditUserinfo(@Body MultipartBody body);

    @POST("upload/updateUserInfoAvator")
    Call<UserUploadEntity> updateUserInfoAvator(@Body MultipartBody body);
}
