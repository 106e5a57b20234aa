/*
 * Fetches the accounts the signed-in user follows, returns the FollowModel on the event, and then
 * registers the followed ids as JPush tags for this device.
 */
package com.live.titi.ui.mine.runner;

import cn.jpush.android.api.JPushInterface;

import com.live.titi.Application;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.FailException;
import com.live.titi.engine.EngineRunner;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.ui.mine.bean.FollowModel;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class GetFollowListRunner extends EngineRunner {

    @Override
    public void onEventRun(Event event) throws Exception {

        String token = application.getToken();

        Call<FollowModel> call = Application.mEngine.getFollowList(token);
        Response<FollowModel> response = call.execute();

        if (response.code() == 200) {
            FollowModel followModel = response.body();
            if (followModel.getResult() == 0) {
                event.setSuccess(true);
                // Success and the return value are set before tagging, so they are already in
                // place even if building the tag set throws.
                event.addReturnParam(followModel);
                // Followed user ids become push tags
                Set<String> tag = new HashSet<>();
                // The HashSet drops duplicate ids, so each followed id is tagged once.
                for (FollowModel.FollowingBean following : followModel.getFollowing()) {
                    tag.add(following.getBrief().getId());
                }
                // JPush setTags replaces the device's whole tag set, so following nobody sends an
                // empty set. The 0 is the operation sequence number that JPush reports back in its
                // callback.
                JPushInterface.setTags(application, 0, tag);
            } else {
                throw new FailException(200, ErrorCodeUtils.getErrorMsg(followModel.getResult()));
            }
        } else {
            throw new FailException(response.code(), response.errorBody().string());
        }


    }
}
