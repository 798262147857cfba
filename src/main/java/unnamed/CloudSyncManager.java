/*
 * Reads and writes a user's health records, profile and article feed through one cloud document
 * query and insert service, using blocking Retrofit calls. The paged readers fetch 500 documents
 * per request until they get a short or empty page, and they turn each document map into a record
 * entity, with missing fields as empty strings. persistToLocal stores a pulled bundle in the Room
 * database and stamps the sync time. Queued work such as pullAll and uploadRecordAsync runs on a
 * single-thread executor in submission order, and progress is posted to the main looper.
 * Authenticated calls send the stored token as a bearer header, and record uploads are skipped
 * unless the user is logged in with a member or trial status.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.Taggable;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.model.ArticleCategory;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.network.model.CloudBaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public final class CloudSyncManager {

    private static final String TAG = "CloudSyncManager";
    /**
     * Written once under the class lock in getInstance; volatile so that a thread taking the
     * unlocked fast path sees a fully constructed instance.
     */
    public static volatile CloudSyncManager instance;

    /**
     * There is one worker thread, so queued pulls and uploads never overlap and run in the order
     * they were submitted.
     */
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    /**
     * persistToLocal passes this to AppDatabase.getInstance, and while it is null notifyProgress
     * drops every update.
     */
    public Context context;
    /**
     * Bound to the main looper, so runnables posted here run on the main thread whichever thread
     * posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a manager.
     */
    public static CloudSyncManager getInstance() {
        if (instance == null) {
            synchronized (CloudSyncManager.class) {
                if (instance == null) {
                    instance = new CloudSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * The token is read on every call, so a token changed in AppConfig is used by the next
     * request.
     */
    public static String getAuthHeader() {
        return "Bearer " + AppConfig.getInstance().token;
    }

    /**
     * May be called from the worker thread; the progress value is handed to a runnable posted on
     * the main looper.
     */
    public final void notifyProgress(int progress) {
        if (context == null) return;
        mainHandler.post(new ArticleLoader(this, progress, 0));
    }

    /**
     * Each glucose document carries a nested records list with one entry per reading, so one
     * document can expand into several GlucoseRecord objects, all given the userId argument. Pages
     * of 500 are requested, with skip advancing by 500. For example, 1,200 documents take three
     * requests at skip 0, 500 and 1,000, and the third page of 200 ends the loop. An unsuccessful
     * response, null body or null data ends the loop early and returns what was gathered so far,
     * while network errors propagate as IOException.
     */
    public static ArrayList<GlucoseRecord> fetchGlucoseRecords(String userId) throws IOException {
        ArrayList<GlucoseRecord> records = new ArrayList<>();
        int skip = 0;
        while (true) {
            HashMap<String, String> query = new HashMap<>();
            query.put("collection", "glucose_records");
            query.put("where", "{\"userId\":\"" + userId + "\"}");
            query.put("order", "date");
            query.put("orderType", "desc");
            query.put("limit", String.valueOf(500));
            query.put("skip", String.valueOf(skip));

            // execute() blocks the calling thread until the response arrives, so Android requires
            // this to run off the main thread.
            Response resp = ApiClient.getService().queryDocuments(getAuthHeader(), query).execute();
            okhttp3.Response rawResp = resp.raw();
            Object rawBody = resp.body();
            if (!rawResp.isSuccessful() || rawBody == null) {
                break;
            }
            CloudBaseResponse body = (CloudBaseResponse) rawBody;
            if (body.getData() == null) {
                break;
            }
            List<Map<String, Object>> docs = body.getData().getRecords();
            if (docs == null || docs.isEmpty()) break;
            for (Map<String, Object> doc : docs) {
                // A document without a records list adds nothing.
                List<Map<String, Object>> subRecords = (List<Map<String, Object>>) doc.get("records");
                if (subRecords != null) {
                    for (Map<String, Object> sub : subRecords) {
                        GlucoseRecord g = new GlucoseRecord();
                        g.setUserId(userId);
                        g.setTime(AbstractBaseItem.getString(sub, "time", ""));
                        Object val = sub.get("value");
                        g.setValue(val != null ? val.toString() : "");
                        Object status = sub.get("status");
                        g.setStatus(status != null ? status.toString() : "");
                        Object tag = sub.get("tag");
                        g.setTag(tag != null ? tag.toString() : "");
                        Object remark = sub.get("remark");
                        g.setRemark(remark != null ? remark.toString() : "");
                        records.add(g);
                    }
                }
            }
            // A page shorter than the limit is taken as the last one. A total that is an exact
            // multiple of 500 still costs one more request, which returns an empty page.
            if (docs.size() < 500) break;
            skip += 500;
        }
        return records;
    }

    /**
     * Only the login is checked here, not membership. When logged out, the callback, if given,
     * fails at once on the calling thread and nothing is queued.
     */
    public final void pullAll(CloudSyncCallback callback) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onFailure("用户未登录");
            }
            return;
        }
        executor.execute(new DispatchRunnable2(this, 12, callback));
    }

    /**
     * Each list in the bundle is cast to ArrayList and written only if it is non-empty, so a type
     * with nothing pulled leaves its table untouched. Any exception, including one from a null
     * list, is logged and reported instead of thrown. Inserts made before it are not undone here,
     * and the sync time is not updated.
     */
    public final void persistToLocal(SyncBundle syncBundle) {
        try {
            AppDatabase db = AppDatabase.getInstance(context);
            if (!((ArrayList) syncBundle.glucoseRecords).isEmpty()) {
                // A pulled reading replaces the local one at the same time instead of adding a copy.
                for (GlucoseRecord g : (ArrayList<GlucoseRecord>) syncBundle.glucoseRecords) db.glucoseDao().deleteByExactTime(g.getUserId(), g.getTime());
                db.glucoseDao().insertAll((ArrayList) syncBundle.glucoseRecords);
            }
            // Unlike glucose, no delete runs first for these types; each record carries the id
            // that fetchRecords took from localId.
            if (!((ArrayList) syncBundle.bloodPressureRecords).isEmpty()) {
                db.bloodPressureDao().insertAll((ArrayList) syncBundle.bloodPressureRecords);
            }
            if (!((ArrayList) syncBundle.uricAcidRecords).isEmpty()) {
                db.uricAcidDao().insertAll((ArrayList) syncBundle.uricAcidRecords);
            }
            if (!((ArrayList) syncBundle.dietRecords).isEmpty()) {
                db.dietDao().insertAll((ArrayList) syncBundle.dietRecords);
            }
            if (!((ArrayList) syncBundle.exerciseRecords).isEmpty()) {
                db.exerciseDao().insertAll((ArrayList) syncBundle.exerciseRecords);
            }
            if (!((ArrayList) syncBundle.weightRecords).isEmpty()) {
                db.weightDao().insertAll((ArrayList) syncBundle.weightRecords);
            }
            if (!((ArrayList) syncBundle.medicationRecords).isEmpty()) {
                db.medicationDao().insertAll((ArrayList) syncBundle.medicationRecords);
            }
            // Stamped only when every insert above succeeded, since an exception jumps past it to
            // the catch.
            SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
        } catch (Exception e) {
            // Wrapped on its own so that a throw from Log itself cannot skip the error report
            // below.
            try {
                Log.e(TAG, "同步结果落库失败", e);
            } catch (Throwable ignored) {
            }
            ErrorReporter.getInstance().report("CloudSyncManager.persistToLocal", e);
        }
    }

    /**
     * Both conditions are required, so a logged-in user without member or trial status gets false.
     */
    public static boolean isMemberLoggedIn() {
        return AppConfig.getInstance().isLoggedIn() && MemberManager.getInstance().isMemberOrTrial();
    }

    /** Whether records and the profile go to the cloud now: the same login-and-member rule. */
    public static boolean isSyncAvailable() {
        return isMemberLoggedIn();
    }

    /** Whether a member's local history is uploaded after membership starts: the same rule. */
    public static boolean isSyncEnabled() {
        return isMemberLoggedIn();
    }

    /**
     * Returns at once in every case. When the user is not a logged-in member, the upload is
     * dropped with only a debug log. Otherwise the collection, data and callbackType go to a task
     * on the single worker thread, so uploads run one after another in call order.
     */
    public final void uploadRecordAsync(String collection, HashMap<String, Object> data, int callbackType) {
        if (!isMemberLoggedIn()) {
            try {
                Log.d(TAG, "未登录或非会员，跳过云端上传: " + collection);
            } catch (Throwable ignored) {
            }
            return;
        }
        executor.execute(new BackgroundTask(this, collection, data, callbackType, 7));
    }

    /**
     * Paged reader for collections that hold one record per document. rawQuery.type chooses which
     * entity class each document becomes, and any value other than the listed cases produces a
     * BloodPressureRecord. Pages of 500, newest time first, are fetched until a page comes back
     * short, empty or failed, as in fetchGlucoseRecords. The userId on each record comes from the
     * document and falls back to the argument when absent.
     */
    public static ArrayList<Object> fetchRecords(String userId, String collection, RecordQuery rawQuery) throws IOException {
        ArrayList<Object> records = new ArrayList<Object>();
        int skip = 0;
        while (true) {
            HashMap<String, String> query = new HashMap<>();
            query.put("collection", collection);
            query.put("where", "{\"userId\":\"" + userId + "\"}");
            query.put("order", "time");
            query.put("orderType", "desc");
            query.put("limit", String.valueOf(500));
            query.put("skip", String.valueOf(skip));

            Response resp = ApiClient.getService().queryDocuments(getAuthHeader(), query).execute();
            okhttp3.Response rawResp = resp.raw();
            Object rawBody = resp.body();
            if (!rawResp.isSuccessful() || rawBody == null) {
                break;
            }
            CloudBaseResponse body = (CloudBaseResponse) rawBody;
            if (body.getData() == null) {
                break;
            }
            List<Map<String, Object>> docs = body.getData().getRecords();
            if (docs == null || docs.isEmpty()) break;

            for (Map<String, Object> doc : docs) {
                Object r;
                switch (rawQuery.type) {
                    case 13: {
                        UricAcidRecord ua = new UricAcidRecord();
                        ua.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        ua.setTime(v != null ? v.toString() : "");
                        v = doc.get("value");
                        ua.setValue(v != null ? v.toString() : "");
                        v = doc.get("status");
                        ua.setStatus(v != null ? v.toString() : "");
                        v = doc.get("tag");
                        ua.setTag(v != null ? v.toString() : "");
                        r = ua;
                        break;
                    }
                    case 14: {
                        MedicationRecord med = new MedicationRecord();
                        med.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        med.setTime(v != null ? v.toString() : "");
                        v = doc.get("value");
                        med.setValue(v != null ? v.toString() : "");
                        v = doc.get("dosage");
                        med.setDosage(v != null ? v.toString() : "");
                        v = doc.get("tag");
                        med.setTag(v != null ? v.toString() : "");
                        v = doc.get("remark");
                        med.setRemark(v != null ? v.toString() : "");
                        r = med;
                        break;
                    }
                    case 15: {
                        DietRecord diet = new DietRecord();
                        diet.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        diet.setTime(v != null ? v.toString() : "");
                        v = doc.get("value");
                        diet.setValue(v != null ? v.toString() : "");
                        diet.setCalories((int) AbstractBaseItem.getNumber("calories", doc));
                        v = doc.get("tag");
                        diet.setTag(v != null ? v.toString() : "");
                        v = doc.get("remark");
                        diet.setRemark(v != null ? v.toString() : "");
                        r = diet;
                        break;
                    }
                    case 16: {
                        WeightRecord weight = new WeightRecord();
                        weight.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        weight.setTime(v != null ? v.toString() : "");
                        weight.setValue(AbstractBaseItem.getNumber("value", doc));
                        v = doc.get("tag");
                        weight.setTag(v != null ? v.toString() : "");
                        v = doc.get("remark");
                        weight.setRemark(v != null ? v.toString() : "");
                        r = weight;
                        break;
                    }
                    case 17: {
                        ExerciseRecord ex = new ExerciseRecord();
                        ex.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        ex.setTime(v != null ? v.toString() : "");
                        v = doc.get("value");
                        ex.setValue(v != null ? v.toString() : "");
                        ex.setCalories((int) AbstractBaseItem.getNumber("calories", doc));
                        v = doc.get("tag");
                        ex.setTag(v != null ? v.toString() : "");
                        v = doc.get("remark");
                        ex.setRemark(v != null ? v.toString() : "");
                        r = ex;
                        break;
                    }
                    default: {
                        BloodPressureRecord bp = new BloodPressureRecord();
                        bp.setUserId(AbstractBaseItem.getString(doc, "userId", userId));
                        Object v = doc.get("time");
                        bp.setTime(v != null ? v.toString() : "");
                        v = doc.get("systolic");
                        bp.setSystolic(v != null ? v.toString() : "");
                        v = doc.get("diastolic");
                        bp.setDiastolic(v != null ? v.toString() : "");
                        v = doc.get("pulse");
                        bp.setPulse(v != null ? v.toString() : "");
                        v = doc.get("status");
                        bp.setStatus(v != null ? v.toString() : "");
                        v = doc.get("tag");
                        bp.setTag(v != null ? v.toString() : "");
                        r = bp;
                        break;
                    }
                }
                // The id the record was backed up with, so storing it replaces that local row.
                ((Taggable) r).setId(AbstractBaseItem.getInt("localId", doc));
                records.add(r);
            }
            if (docs.size() < 500) break;
            skip += 500;
        }
        return records;
    }

    /**
     * Makes one unpaged request for up to 1,000 article documents sorted by categoryId, with an
     * empty auth header when logged out, and derives the categories from the articles themselves.
     * Documents with categoryId below 3, repeated ids and empty names are dropped. The method
     * returns null when the service reports a business error, but an empty list when the HTTP call
     * fails or the body is missing, so callers can tell the two apart.
     */
    public static ArrayList<ArticleCategory> fetchArticleCategories() throws IOException {
        HashMap<String, String> query = new HashMap<>();
        query.put("collection", "articles");
        query.put("order", "categoryId");
        query.put("orderType", "asc");
        query.put("limit", "1000");
        query.put("skip", "0");

        Response resp = ApiClient.getService().queryDocuments(
                AppConfig.getInstance().isLoggedIn() ? getAuthHeader() : "", query).execute();
        okhttp3.Response rawResp = resp.raw();
        Object rawBody = resp.body();
        ArrayList<ArticleCategory> result = new ArrayList<ArticleCategory>();
        if (rawResp.isSuccessful() && rawBody != null) {
            CloudBaseResponse body = (CloudBaseResponse) rawBody;
            if (!body.isSuccess()) {
                try {
                    Log.w(TAG, "分类列表业务错误: " + body.getErrorMsg());
                } catch (Throwable ignored) {
                }
                return null;
            }
            if (body.getData() != null) {
                List<Map<String, Object>> docs = body.getData().getRecords();
                if (docs != null) {
                    HashSet<Integer> seen = new HashSet<Integer>();
                    for (Map<String, Object> doc : docs) {
                        int catId = AbstractBaseItem.getInt("categoryId", doc);
                        // For example, documents with ids 1, 3, 3 and 4 yield categories 3 and 4,
                        // and the first document of each id supplies the name.
                        if (catId < 3) continue;
                        // The id is marked seen before the name check. If the first document of an
                        // id has an empty name, later documents with that id are skipped too and
                        // the category is left out.
                        if (!seen.add(catId)) continue;

                        Object v = doc.get("categoryName");
                        String name = v != null ? v.toString() : "";
                        if (name.isEmpty()) continue;
                        result.add(new ArticleCategory(catId, name, "", null));
                    }
                }
            }
        }
        try {
            Log.d(TAG, "分类列表拉取完成: 数量=" + result.size());
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Fetches only the 100 newest articles by date in one request, with no paging. On any HTTP or
     * body failure it returns an empty list rather than null, and every text field missing from a
     * document becomes an empty string.
     */
    public static ArrayList<ArticleItem> fetchArticles() throws IOException {
        HashMap<String, String> query = new HashMap<>();
        query.put("collection", "articles");
        query.put("order", "date");
        query.put("orderType", "desc");
        query.put("limit", String.valueOf(100));
        query.put("skip", String.valueOf(0));

        // 登录用户传 token，未登录传空
        String authHeader = AppConfig.getInstance().isLoggedIn() ? getAuthHeader() : "";
        Response resp = ApiClient.getService().queryDocuments(authHeader, query).execute();
        okhttp3.Response rawResp = resp.raw();
        Object rawBody = resp.body();
        ArrayList<ArticleItem> items = new ArrayList<>();
        if (rawResp.isSuccessful() && rawBody != null) {
            CloudBaseResponse body = (CloudBaseResponse) rawBody;
            if (body.getData() != null) {
                List<Map<String, Object>> docs = body.getData().getRecords();
                if (docs != null) {
                    for (Map<String, Object> doc : docs) {
                        ArticleItem item = new ArticleItem();
                        // _id may arrive as a number or as text. Text that is not a whole number,
                        // or a missing id, leaves the id at 0, so several articles can end up with
                        // id 0.
                        Object idObj = doc.get("_id");
                        long id = 0;
                        if (idObj instanceof Number) {
                            id = ((Number) idObj).longValue();
                        } else if (idObj != null) {
                            try { id = Long.parseLong(idObj.toString()); } catch (NumberFormatException ignored) {}
                        }
                        item.setId(id);
                        item.setCategoryId(AbstractBaseItem.getInt("categoryId", doc));
                        Object nameObj = doc.get("categoryName");
                        item.setCategoryName(nameObj != null ? nameObj.toString() : "");
                        Object titleObj = doc.get("title");
                        item.setTitle(titleObj != null ? titleObj.toString() : "");
                        Object summaryObj = doc.get("summary");
                        item.setSummary(summaryObj != null ? summaryObj.toString() : "");
                        Object contentObj = doc.get("content");
                        item.setContent(contentObj != null ? contentObj.toString() : "");
                        item.setIndicatorColor(AbstractBaseItem.getInt("indicatorColor", doc));
                        Object sourceObj = doc.get("source");
                        item.setSource(sourceObj != null ? sourceObj.toString() : "");
                        Object dateObj = doc.get("date");
                        item.setDate(dateObj != null ? dateObj.toString() : "");
                        item.setHeat(AbstractBaseItem.getInt("heat", doc));
                        Object urlObj = doc.get("wechatArticleUrl");
                        item.setWechatArticleUrl(urlObj != null ? urlObj.toString() : "");
                        item.setRecommended(AbstractBaseItem.getBoolean("recommended", doc));
                        item.setFeatured(AbstractBaseItem.getBoolean("featured", doc));
                        Object bannerObj = doc.get("bannerImageUrl");
                        item.setBannerImageUrl(bannerObj != null ? bannerObj.toString() : "");
                        // 商品卡信息
                        Object pn = doc.get("productName");
                        item.setProductName(pn != null ? pn.toString() : "");
                        Object pp = doc.get("productPrice");
                        item.setProductPrice(pp != null ? pp.toString() : "");
                        Object pi = doc.get("productImageUrl");
                        item.setProductImageUrl(pi != null ? pi.toString() : "");
                        Object pw = doc.get("productWechatUrl");
                        item.setProductWechatUrl(pw != null ? pw.toString() : "");
                        Object pd = doc.get("productDesc");
                        item.setProductDesc(pd != null ? pd.toString() : "");

                        // An indicatorColor of 0 is treated as unset and replaced by the default
                        // color for the article's category.
                        if (item.getIndicatorColor() == 0) {
                            item.setIndicatorColor(ArticleItem.getIndicatorColorForCategory(item.getCategoryId()));
                        }

                        items.add(item);
                    }
                }
            }
        }

        try {
            Log.d(TAG, "文章拉取完成: categoryId=" + -1 + ", 数量=" + items.size());
        } catch (Throwable ignored) {
        }
        return items;
    }

    /**
     * Returns the first matching profile document as a raw map, or null when the request fails,
     * the body or data is missing, or nothing matches; network errors still throw IOException. No
     * order is sent, so with several matches the service decides which one comes back.
     */
    public static Map<String, Object> fetchUserProfile(String userId) throws IOException {
        HashMap<String, String> query = new HashMap<>();
        query.put("collection", "user_profiles");
        query.put("where", "{\"userId\":\"" + userId + "\"}");
        query.put("limit", "1");

        Response resp = ApiClient.getService().queryDocuments(getAuthHeader(), query).execute();
        okhttp3.Response rawResp = resp.raw();
        Object rawBody = resp.body();
        if (!rawResp.isSuccessful() || rawBody == null) {
            return null;
        }
        CloudBaseResponse body = (CloudBaseResponse) rawBody;
        if (body.getData() == null) {
            return null;
        }
        List<Map<String, Object>> docs = body.getData().getRecords();
        return (docs == null || docs.isEmpty()) ? null : docs.get(0);
    }

    /**
     * Upserts one record document keyed by userId plus the data's localId, or by userId alone when
     * the data has no localId. Returns true only when the HTTP call succeeds and the service
     * reports success. Any exception, network ones included, is logged and turned into false, so
     * callers never see a throw; the call blocks the calling thread.
     */
    public static boolean uploadBackupRecord(String collection, HashMap<String, Object> data, String userId) {
        try {
            HashMap<String, Object> body = new HashMap<>();
            body.put("collection", collection);
            HashMap<String, Object> upsertKey = new HashMap<>();
            upsertKey.put("userId", userId);
            Object localId = data.get("localId");
            if (localId != null) upsertKey.put("localId", localId);
            body.put("upsertKey", upsertKey);
            body.put("data", data);

            Response resp = ApiClient.getService().insertDocument(getAuthHeader(), body).execute();
            okhttp3.Response rawResp = resp.raw();
            Object respBody = resp.body();
            return rawResp.isSuccessful() && respBody != null && ((CloudBaseResponse) respBody).isSuccess();
        } catch (Exception e) {
            try {
                Log.w(TAG, "备份单条上传失败: " + collection, e);
            } catch (Throwable ignored) {
            }
            return false;
        }
    }

    /**
     * Packs one day's readings into a single glucose_records document keyed by userId and date,
     * the shape that fetchGlucoseRecords expands back into separate readings. A null remark is
     * sent as an empty string, while other null fields go into the map as null. updatedAt is the
     * device clock in milliseconds, and any failure returns false instead of throwing.
     */
    public static boolean uploadGlucoseBackup(String userId, String date, List<GlucoseRecord> glucoseList) {
        try {
            List<Map<String, Object>> recs = new ArrayList<>();
            for (GlucoseRecord g : glucoseList) {
                Map<String, Object> sub = new HashMap<>();
                sub.put("tag", g.getTag());
                sub.put("value", g.getValue());
                sub.put("time", g.getTime());
                sub.put("status", g.getStatus());
                sub.put("remark", g.getRemark() != null ? g.getRemark() : "");
                recs.add(sub);
            }

            Map<String, Object> data = new HashMap<>();
            data.put("userId", userId);
            data.put("date", date);
            data.put("records", recs);
            data.put("updatedAt", System.currentTimeMillis());

            HashMap<String, Object> body = new HashMap<>();
            body.put("collection", "glucose_records");
            Map<String, Object> upsertKey = new HashMap<>();
            upsertKey.put("userId", userId);
            upsertKey.put("date", date);
            body.put("upsertKey", upsertKey);
            body.put("data", data);

            Response resp = ApiClient.getService().insertDocument(getAuthHeader(), body).execute();
            okhttp3.Response rawResp = resp.raw();
            Object respBody = resp.body();
            return rawResp.isSuccessful() && respBody != null && ((CloudBaseResponse) respBody).isSuccess();
        } catch (Exception e) {
            try {
                Log.w(TAG, "血糖备份上传失败: " + date, e);
            } catch (Throwable ignored) {
            }
            return false;
        }
    }
}
