/*
 * Estimates calories for exercise and for meal text from two JSON tables read from the app's
 * assets. loadSportDb parses into a fresh SportTable and publishes it to sportTable only once
 * every entry has parsed, while loadFoodDb assigns an empty FoodDb to foodDb first and fills it in
 * place. estimateCalories finds a per-minute rate by exact name, then alias, then longest
 * substring match, defaulting to 4.5, and scales it by time and intensity; estimateLocally reuses
 * it with the minutes as the multiplier. parseMeal splits meal text into items, turns each item's
 * quantity and unit into a serving multiplier and sums the matched calories.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CalorieCalculator {
    /**
     * Null until loadSportDb completes; estimateCalories treats null or an empty table as no table
     * and uses its 4.5 default rate.
     */
    public static SportTable sportTable = null;
    /**
     * Null until loadFoodDb runs; while it is null or empty, parseMeal reports one unmatched item
     * and zero calories.
     */
    public static FoodDb foodDb = null;
    
    /**
     * Runs submitted tasks one at a time, in submission order, on a single worker thread.
     */
    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    /**
     * Creates threads on demand and reuses idle ones, so tasks run concurrently with no fixed
     * limit.
     */
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory(3));
    
    /** Runs exercise estimates (CalcTask). */
    public static final ExecutorService executor = cachedThreadPool;
    /** Sequence of exercise estimate requests; a result is shown only for the latest one. */
    public static volatile long latestRequestId = 0;

    /**
     * Volatile so a value written on one thread is seen by reads on other threads without locking.
     */
    public static volatile long lastSyncMillis = 0;
    public static volatile long pendingSyncMillis = 0;

    
    /**
     * Returns round(rate × time coefficient × degreesOfIntensity); the coefficient is
     * durationMinutes / 60 clamped to 0.5..2.5, or 1 when durationMinutes is zero or negative.
     * Example: rate 8, 90 minutes, intensity 2 gives 8 × 1.5 × 2 = 24, while 10 minutes clamps to
     * 0.5 and gives 8, and 200 minutes clamps to 2.5 and gives 40.
     */
    public static int estimateCalories(String sportType, int degreesOfIntensity, float durationMinutes) {
        Float calPerMinute = null;
        if (sportType != null) {
            // Trimming lets padded input hit exact keys; input that is empty after trimming skips
            // every lookup and takes the default rate.
            sportType = sportType.trim();
            if (sportTable != null && !sportTable.sports.isEmpty()) {
                HashMap<String, String> ALIAS_MAP = sportTable.aliases;
                HashMap<String, Float> SPORT_TABLE = sportTable.sports;
                if (sportType != null && !sportType.isEmpty()) {
                    String target = sportType.trim();
                    Float exact = SPORT_TABLE.get(target);
                    if (exact != null) {
                        calPerMinute = exact;
                    } else {
                        // An alias whose main name is not a sport key leaves v null, so the lookup
                        // falls through to substring matching.
                        String mainKey = ALIAS_MAP.get(target);
                        Float v = null;
                        if (mainKey != null) {
                            v = SPORT_TABLE.get(mainKey);
                        }
                        if (v != null) {
                            calPerMinute = v;
                        } else {
                            // 模糊匹配：取包含关系中最长的运动名
                            String bestKey = null;
                            // A key matches when either string contains the other, and the longest
                            // matching key wins, e.g. target "brisk walking" matches both
                            // "walking" and "brisk walking" and takes the latter.
                            for (String key : SPORT_TABLE.keySet()) {
                                if (target.contains(key) || key.contains(target)) {
                                    if (bestKey != null) {
                                        // A strictly longer key is required, so among equal-length
                                        // matches the first one met in HashMap iteration order,
                                        // which is unspecified, is kept.
                                        if (key.length() <= bestKey.length()) {
                                            continue;
                                        }
                                    }
                                    bestKey = key;
                                }
                            }
                            if (bestKey != null) {
                                calPerMinute = SPORT_TABLE.get(bestKey);
                            } else {
                                // 再在别名中找最长的包含关系
                                String aliasBestKey = null;
                                // Same longest-containment rule over alias names, used only when
                                // no sport key matched at all.
                                for (Map.Entry<String, String> entry : ALIAS_MAP.entrySet()) {
                                    if (target.contains(entry.getKey()) || entry.getKey().contains(target)) {
                                        if (aliasBestKey != null) {
                                            if (entry.getKey().length() <= aliasBestKey.length()) {
                                                continue;
                                            }
                                        }
                                        aliasBestKey = entry.getKey();
                                    }
                                }
                                if (aliasBestKey != null) {
                                    // If the chosen alias points to a name absent from the sports
                                    // table this yields null, and the default below applies.
                                    calPerMinute = SPORT_TABLE.get(ALIAS_MAP.get(aliasBestKey));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when sportType is null or the table is not loaded.
        if (calPerMinute == null) {
            calPerMinute = 4.5F;
        }
        float timeCoefficient = 1.0F;
        if (durationMinutes > 0) {
            timeCoefficient = durationMinutes / 60.0F;
            if (timeCoefficient < 0.5f) {
                timeCoefficient = 0.5f;
            }
            if (timeCoefficient > 2.5f) {
                timeCoefficient = 2.5f;
            }
        }
        // Intensity scales linearly, so 0 gives 0 calories; Math.round rounds halves up.
        return Math.round(calPerMinute * timeCoefficient * (float) degreesOfIntensity);
    }

    
    /**
     * Calories for minutes of a sport: the table's rate (per minute, for a 60 kg adult) times the
     * minutes, scaled by the weight in kg when one is known (weightKg > 0). With the table not yet
     * loaded the rate is the 4.5 default of estimateCalories.
     */
    public static int estimateLocally(String sportName, int minutes, float weightKg) {
        // At 60 minutes the time coefficient is 1, so the intensity argument carries the minutes.
        int reference = estimateCalories(sportName, minutes, 60.0F);
        // Scales the 60 kg reference after it has already been rounded to an int: rate 8 for 30
        // minutes gives 240, and at 70 kg round(240 × 70 / 60) = 280; a weightKg of zero or below
        // returns 240 unchanged.
        return weightKg > 0 ? Math.round(reference * weightKg / 60.0F) : reference;
    }

    /**
     * Reads the whole asset into one string, joining lines without separators, then maps each
     * food's name to its per-serving calories and each alias to that name. foodDb is replaced by
     * an empty FoodDb before the file is opened, so a read or parse failure leaves it empty or
     * partly filled rather than restoring the previous table.
     */
    public static void loadFoodDb(Context context)
            throws IOException, JSONException {
        foodDb = new FoodDb(0);

        // 读取 assets/food_calorie_db.json
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("food_calorie_db.json"), "UTF-8"));
        StringBuilder json = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            json.append(line);
        }
        reader.close();

        JSONObject root = new JSONObject(json.toString());
        JSONArray foods = root.getJSONArray("foods");

        for (int i = 0; i < foods.length(); i++) {
            JSONObject food = foods.getJSONObject(i);
            String name = food.getString("name");
            // name and calPerServing are required, since getString and getInt throw JSONException
            // when either is missing; aliases is optional.
            int calPerServing = food.getInt("calPerServing");

            // 别名
            ArrayList<String> aliases = new ArrayList<String>();
            if (food.has("aliases")) {
                JSONArray aliasArray = food.getJSONArray("aliases");
                for (int j = 0; j < aliasArray.length(); j++) {
                    aliases.add(aliasArray.getString(j));
                }
            }

            // 写入热量表
            foodDb.calories.put(name, calPerServing);
            // 写入别名映射
            String mainName = name;
            for (String alias : aliases) {
                // An alias equal to some food's name never takes effect for that string, because
                // parseMeal tries the exact name first.
                foodDb.aliases.put(alias, mainName);
            }
        }
    }
    
    /*
     * 加载运动热量数据库（assets/sport_calorie_db.json）。
     */
    public static void loadSportDb(Context context)
            throws IOException, JSONException {
        // Built as a local and assigned to sportTable only at the end, so a failed load leaves the
        // previous table, or null, in place.
        SportTable profile = new SportTable();

        // 读取 assets/sport_calorie_db.json
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("sport_calorie_db.json"), "UTF-8"));
        StringBuilder json = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            json.append(line);
        }
        reader.close();

        JSONObject root = new JSONObject(json.toString());
        JSONArray sports = root.getJSONArray("sports");

        for (int i = 0; i < sports.length(); i++) {
            JSONObject sport = sports.getJSONObject(i);
            String name = sport.getString("name");
            // getDouble's value is narrowed to float for storage in the rate map.
            float calPerMinute = (float) sport.getDouble("calPerMinute");

            // 别名
            ArrayList<String> aliases = new ArrayList<String>();
            if (sport.has("aliases")) {
                JSONArray aliasArray = sport.getJSONArray("aliases");
                for (int j = 0; j < aliasArray.length(); j++) {
                    aliases.add(aliasArray.getString(j));
                }
            }

            // 写入运动热量表
            profile.sports.put(name, calPerMinute);
            // 写入别名映射
            String mainName = name;
            for (String alias : aliases) {
                profile.aliases.put(alias, mainName);
            }
        }

        sportTable = profile;
    }

    /*
     * 解析饭菜并计算热量。
     */
    public static CalorieResult parseMeal(String mealText) {
        // Each piece of text is read as a quantity plus a name: a Chinese or Arabic number with a
        // unit at the start, then the same at the end, else one serving. Units convert to
        // servings: 克 or g divides by 200, kg multiplies by 5, 斤 by 2, 两 divides by 5, and any
        // other unit counts servings directly. Example: "2个鸡蛋，米饭一碗" splits into "2个鸡蛋" (Arabic
        // prefix, name 鸡蛋, ×2) and "米饭一碗" (Chinese suffix, name 米饭, ×1).
        CalorieResult result = new CalorieResult();
        result.totalCalories = 0;
        result.matchedCount = 0;
        result.unmatchedCount = 0;

        // With no table, every call returns total 0, matched 0 and unmatched 1, whatever the text.
        if (foodDb == null || foodDb.calories.isEmpty()) {
            result.unmatchedCount = 1;
            return result;
        }

        // 按连接符拆分（支持 + 、，, 空格和全角空格）
        String[] parts = mealText.split("[+、，, \u3000]+");

        for (String part : parts) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                continue;
            }

            // 解析分量：名称 + 中文数量词 + 量词

            // 模式1: 中文数字 + 量词  —— 如 "一碗米饭"
            java.util.regex.Pattern p1 = java.util.regex.Pattern.compile("^(半|[一二两三四五六七八九]|十[一二三四五六七八九]?|[一二三四五六七八九]十[一二三四五六七八九]?)(碗|份|盘|个|只|条|块|片|杯|斤|两|克|勺|串|顿|顿)");
            java.util.regex.Matcher m1 = p1.matcher(trimmed);

            // 阿拉伯数字 + 量词 —— 如 "2个鸡蛋"
            java.util.regex.Pattern p2 = java.util.regex.Pattern.compile("^(\\d+(\\.\\d+)?)\\s*(碗|份|盘|个|只|条|块|片|杯|斤|两|克|g|kg|勺|串)");

            float multiplier = 1.0F;
            String matchedName = null;

            if (m1.find()) {
                // 中文数字模式
                String cnNum = m1.group(1);
                String unit = m1.group(2);
                // An item that is only a quantity, such as 一碗, keeps the whole text as its name.
                matchedName = trimmed.substring(m1.end()).trim();
                if (matchedName.isEmpty()) {
                    matchedName = trimmed;
                }
                float numVal = parseChineseNumber(cnNum);
                if ("克".equals(unit) || "g".equals(unit)) {
                    // 200 g counts as one serving, so 100克 gives 0.5.
                    multiplier = numVal / 200.0F;
                } else if ("斤".equals(unit)) {
                    multiplier = numVal * 2.0F;
                } else if ("两".equals(unit)) {
                    // 两 here is the unit; as the first capture it is read as the number two, so 两碗
                    // is 2 servings while 三两 is 3 / 5 = 0.6.
                    multiplier = numVal / 5.0F;
                } else {
                    multiplier = numVal;
                }
            } else {
                Matcher m3 = p2.matcher(trimmed);
                if (m3.find()) {
                    // 阿拉伯数字模式
                    String numStr = m3.group(1);
                    String unit = m3.group(3);
                    matchedName = trimmed.substring(m3.end()).trim();
                    if (matchedName.isEmpty()) {
                        matchedName = trimmed;
                    }
                    // The regex captures only digits with an optional decimal part; a number that
                    // still fails to parse is logged and treated as 1.
                    float numVal; try { numVal = Float.parseFloat(numStr); } catch (NumberFormatException nfe) { final String copy = trimmed; try { Log.w("CalorieCalculator", "食物分量数字格式异常，按 1 倍处理: " + copy, nfe); } catch (Throwable ignored) {} numVal = 1.0F; } if ("克".equals(unit) || "g".equals(unit)) {
                        multiplier = numVal / 200.0F;
                    } else if ("kg".equals(unit)) {
                        // 1 kg is 1000 g, i.e. five 200 g servings.
                        multiplier = numVal * 5.0F;
                    } else if ("斤".equals(unit)) {
                        multiplier = numVal * 2.0F;
                    } else if ("两".equals(unit)) {
                        multiplier = numVal / 5.0F;
                    } else {
                        multiplier = numVal;
                    }
                } else {
                    // 中文数字 + 量词在名字后面 —— 如 "米饭一碗"
                    Pattern p3 = Pattern.compile("(半|[一二两三四五六七八九]|十[一二三四五六七八九]?|[一二三四五六七八九]十[一二三四五六七八九]?)(碗|份|盘|个|只|条|块|片|杯|斤|两|克|勺|串)$");
                    Matcher m4 = p3.matcher(trimmed);
                    if (m4.find()) {
                        String cnNum = m4.group(1);
                        String unit = m4.group(2);
                        String prfx = trimmed.substring(0, m4.start()).trim();
                        // If nothing precedes the quantity, the whole text becomes the name and
                        // the multiplier stays 1.
                        if (!prfx.isEmpty()) {
                            float numVal = parseChineseNumber(cnNum);
                            if ("克".equals(unit) || "g".equals(unit)) {
                                multiplier = numVal / 200.0F;
                            } else if ("斤".equals(unit)) {
                                multiplier = numVal * 2.0F;
                            } else if ("两".equals(unit)) {
                                multiplier = numVal / 5.0F;
                            } else {
                                multiplier = numVal;
                            }
                            matchedName = prfx;
                        } else {
                            matchedName = trimmed;
                            multiplier = 1.0F;
                        }
                    } else {
                        // 阿拉伯数字 + 单位在名字后面
                        Pattern p4 = Pattern.compile("(\\d+(\\.\\d+)?)\\s*(碗|份|盘|个|只|条|块|片|杯|斤|两|克|g|kg|勺|串)$");
                        Matcher m5 = p4.matcher(trimmed);
                        if (m5.find()) {
                            String numStr = m5.group(1);
                            String unit = m5.group(3);
                            String prfx = trimmed.substring(0, m5.start()).trim();
                            if (!prfx.isEmpty()) {
                                float numVal; try { numVal = Float.parseFloat(numStr); } catch (NumberFormatException nfe) { final String copy = trimmed; try { Log.w("CalorieCalculator", "食物分量数字格式异常，按 1 倍处理: " + copy, nfe); } catch (Throwable ignored) {} numVal = 1.0F; } if ("克".equals(unit) || "g".equals(unit)) {
                                    multiplier = numVal / 200.0F;
                                } else if ("kg".equals(unit)) {
                                    multiplier = numVal * 5.0F;
                                } else if ("斤".equals(unit)) {
                                    multiplier = numVal * 2.0F;
                                } else if ("两".equals(unit)) {
                                    multiplier = numVal / 5.0F;
                                } else {
                                    multiplier = numVal;
                                }
                                matchedName = prfx;
                            } else {
                                matchedName = trimmed;
                                multiplier = 1.0F;
                            }
                        } else {
                            // 无单位，就是纯食物名，默认 1 份
                            matchedName = trimmed;
                            multiplier = 1.0F;
                        }
                    }
                }
            }

            // 分量下限 0.1 份
            multiplier = Math.max(multiplier, 0.1F);

            // 精确匹配、别名匹配、模糊匹配
            Map<String, Integer> FOOD_CALORIES = foodDb.calories;
            Map<String, String> FOOD_ALIASES = foodDb.aliases;

            // Lookup order is exact name, then alias to main name, then the longest table name
            // contained in or containing the item; an alias hit whose main name is missing yields
            // null without trying substring matching.
            Integer baseCal = FOOD_CALORIES.get(matchedName);
            if (baseCal == null) {
                String mainName = FOOD_ALIASES.get(matchedName);
                if (mainName != null) {
                    baseCal = FOOD_CALORIES.get(mainName);
                } else {
                    // 模糊匹配：在名称中找包含关系
                    String bestMatch = null;
                    for (String key : FOOD_CALORIES.keySet()) {
                        if (matchedName.contains(key) || key.contains(matchedName)) {
                            // Ties in length keep the first key met in the map's iteration order.
                            if (bestMatch == null || key.length() > bestMatch.length()) {
                                bestMatch = key;
                            }
                        }
                    }
                    if (bestMatch != null) {
                        baseCal = FOOD_CALORIES.get(bestMatch);
                    }
                }
            }

            if (baseCal != null) {
                // Each matched item counts at least 1 calorie after rounding.
                int itemCal = Math.round(baseCal * multiplier);
                if (itemCal < 1) {
                    itemCal = 1;
                }
                result.totalCalories = result.totalCalories + itemCal;
                result.matchedCount++;
            } else {
                result.unmatchedCount++;
            }
        }

        // When nothing matched, the count becomes the number of split pieces, including empty
        // pieces skipped above, e.g. " 米饭" with no match splits into "" and "米饭" and reports 2.
        if (result.matchedCount == 0 && parts.length > 0) {
            result.unmatchedCount = parts.length;
        }

        return result;
    }

    /*
     * 中文数字转浮点数。
     */
    public static float parseChineseNumber(String cn) {
        // Digits add to a running total and 十 multiplies it by 10, treating a leading 十 as 1 × 10;
        // other characters are ignored and an empty string gives 0. Examples: 十五 gives 10 + 5 =
        // 15, and 二十三 gives 2 × 10 + 3 = 23.
        if ("半".equals(cn)) {
            return 0.5F;
        }
        int result = 0;
        for (int i = 0; i < cn.length(); i++) {
            char ch = cn.charAt(i);
            switch (ch) {
                case '一': result = result + 1; break;
                case '二': result = result + 2; break;
                case '两': result = result + 2; break;
                case '三': result = result + 3; break;
                case '四': result = result + 4; break;
                case '五': result = result + 5; break;
                case '六': result = result + 6; break;
                case '七': result = result + 7; break;
                case '八': result = result + 8; break;
                case '九': result = result + 9; break;
                case '十':
                    if (result == 0) result = 1;
                    result = result * 10;
                    break;
                default: break;
            }
        }
        return (float) result;
    }
}
