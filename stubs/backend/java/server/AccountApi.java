// Stand-in for the app's REST backend, which can't be had here: the user/* account endpoints
// (register, login, social login, OTP, passwords, profile, picture, language, logout, pages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.o;
import static server.BackendServer.ok;
import static server.Db.s;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void routes(BackendServer srv) {
        final Db db = srv.db;
        srv.on("user/register", r -> {
            String email = r.need("email").toLowerCase(), name = r.need("fullname"), pass = r.need("password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Enter a valid email address");
            if (pass.length() < 6) throw new Fail(400, "Password must have at least 6 characters");
            if (Db.find(db.users, "email", email) != null) throw new Fail(409, "This email is already registered");
            JsonObject u = o("id", db.nextId(), "fullname", name, "email", email, "password", pass, "mobile", "",
                    "verified", 0, "image", "", "language_id", "1");
            device(u, r);
            db.users.add(u);
            return ok("Registered successfully, verify your mobile number", profile(u));
        });
        srv.on("user/login", r -> {
            JsonObject u;
            String social = r.s("social_id");
            if (!social.isEmpty() && !"0".equals(r.s("social_flag"))) {
                String flag = r.s("social_flag"), email = r.s("email").toLowerCase();
                u = null;
                for (JsonObject x : db.users)
                    if (social.equals(s(x, "social_id")) && flag.equals(s(x, "social_flag"))) u = x;
                if (u == null && !email.isEmpty()) u = Db.find(db.users, "email", email);
                if (u == null) {
                    u = o("id", db.nextId(), "fullname", r.s("fullname"), "email", email, "password", "",
                            "mobile", "", "verified", 0, "image", "", "language_id", "1");
                    db.users.add(u);
                }
                u.addProperty("social_id", social);
                u.addProperty("social_flag", flag);
                if (s(u, "fullname").isEmpty()) u.addProperty("fullname", r.s("fullname"));
            } else {
                u = Db.find(db.users, "email", r.need("email"));
                if (u == null) throw new Fail(404, "This email is not registered");
                if (s(u, "password").isEmpty() || !s(u, "password").equals(r.need("password")))
                    throw new Fail(401, "Invalid email or password");
            }
            device(u, r);
            return ok(Db.i(u, "verified") == 1 ? "Login successful" : "Verify your mobile number", profile(u));
        });
        srv.on("user/generateOTP", r -> otp(db, r, db.user(r.s("user_id")), r.need("mobile")));
        srv.on("user/resendOTP", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String mobile = r.s("mobile").isEmpty() ? db.pendingMobile.getOrDefault(s(u, "id"), s(u, "mobile")) : r.s("mobile");
            if (mobile.isEmpty()) throw new Fail(400, "mobile is required");
            return otp(db, r, u, mobile);
        });
        srv.on("user/verifyOTP", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String want = db.otps.get(s(u, "id"));
            if (want == null) throw new Fail(400, "Request an OTP first");
            if (!want.equals(r.need("otp"))) throw new Fail(400, "The OTP is not correct");
            db.otps.remove(s(u, "id"));
            u.addProperty("mobile", db.pendingMobile.remove(s(u, "id")));
            u.addProperty("verified", 1);
            return ok("Mobile number verified", profile(u));
        });
        srv.on("user/forgotPassword", r -> {
            JsonObject u = Db.find(db.users, "email", r.need("email"));
            if (u == null) throw new Fail(404, "This email is not registered");
            if (s(u, "password").isEmpty()) throw new Fail(409, "This account signs in with " + social(u) + ", it has no password");
            return ok("Password reset instructions have been sent to " + s(u, "email"), null);
        });
        srv.on("user/changePassword", r -> {
            JsonObject u = db.user(r.s("user_id"));
            if (!s(u, "password").equals(r.need("old_password"))) throw new Fail(401, "Old password is not correct");
            String pass = r.need("new_password");
            if (pass.length() < 6) throw new Fail(400, "Password must have at least 6 characters");
            u.addProperty("password", pass);
            JsonObject out = ok("Password changed successfully", null);
            out.addProperty("response", "Password changed successfully");
            return out;
        });
        srv.on("user/updateUserProfile", r -> {
            JsonObject u = db.user(r.s("user_id"));
            String mobile = r.s("mobile");
            if (!mobile.isEmpty() && !mobile.equals(s(u, "mobile"))) {
                // ProfileFrgament reads data.user_id and data.verified from this error body
                JsonObject who = o("user_id", s(u, "id"), "verified", Db.i(u, "verified"));
                if (!mobile.matches("\\d{8}")) throw new Fail(400, "Enter a valid mobile number").with(who);
                if (mobileTaken(db, u, mobile)) throw new Fail(409, "This mobile number is already registered").with(who);
                u.addProperty("mobile", mobile);
            }
            if (!r.s("fullname").isEmpty()) u.addProperty("fullname", r.s("fullname"));
            JsonArray list = new JsonArray();
            list.add(profile(u));
            return ok("Profile updated", o("profile", list));
        });
        srv.on("user/getUserProfileDetails", r -> {
            JsonArray list = new JsonArray();
            list.add(profile(db.user(r.s("user_id"))));
            return ok("Profile", o("profile", list));
        });
        srv.on("user/uploadProfilePic", r -> {
            JsonObject u = db.user(r.s("user_id"));
            if (r.files.isEmpty()) throw new Fail(400, "profile image is required");
            String part = r.files.keySet().iterator().next();
            String given = r.fileNames.get(part).toLowerCase();
            String name = "profile_" + s(u, "id") + "_" + db.nextId() + (given.endsWith(".png") ? ".png" : ".jpg");
            db.uploads.put(name, r.files.get(part));
            u.addProperty("image", db.base + "images/" + name);
            return ok("Profile picture updated", o("profile_pic", s(u, "image"), "profile_pic_thumb", s(u, "image")));
        });
        srv.on("user/changeLanguage", r -> {
            String lang = r.need("language_id");
            if (!lang.equals("1") && !lang.equals("2")) throw new Fail(400, "Unknown language");
            String id = r.s("user_id");
            if (!id.isEmpty() && !"0".equals(id)) db.user(id).addProperty("language_id", lang);
            return ok(lang.equals("2") ? "\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0644\u063a\u0629" : "Language changed", o("language_id", lang));
        });
        srv.on("user/logout", r -> {
            JsonObject u = db.user(r.s("user_id"));
            u.remove("device_id");
            u.remove("device_token");
            return ok("Logged out", null);
        });
        srv.on("user/getAboutData", r -> page(db, r, "about"));
        srv.on("user/getTermsData", r -> page(db, r, "terms"));
        srv.on("user/getPolicyData", r -> page(db, r, "policy"));
    }

    /** The user as VerifyOtpModel / RegisterResponseModel / profile lists read it. */
    static JsonObject profile(JsonObject u) {
        return o("id", s(u, "id"), "fullname", s(u, "fullname"), "email", s(u, "email"), "mobile", s(u, "mobile"),
                "image", s(u, "image"), "verified", Db.i(u, "verified"), "language_id", s(u, "language_id"));
    }

    private static void device(JsonObject u, Req r) {
        for (String k : new String[]{"device_id", "device_token", "device_type"})
            if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
    }

    private static String social(JsonObject u) {
        return "2".equals(s(u, "social_flag")) ? "Facebook" : "Google";
    }

    private static boolean mobileTaken(Db db, JsonObject u, String mobile) {
        for (JsonObject x : db.users)
            if (x != u && mobile.equals(s(x, "mobile")) && Db.i(x, "verified") == 1) return true;
        return false;
    }

    /** Makes a new 4-digit OTP for the mobile; the answer carries it (OtpResponseModel.otp). */
    private static JsonObject otp(Db db, Req r, JsonObject u, String mobile) {
        if (!mobile.matches("\\d{8}")) throw new Fail(400, "Enter a valid 8-digit mobile number");
        if (mobileTaken(db, u, mobile)) throw new Fail(409, "This mobile number is already registered");
        String otp = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        db.otps.put(s(u, "id"), otp);
        db.pendingMobile.put(s(u, "id"), mobile);
        return ok("OTP sent to " + mobile, o("otp", otp, "mobile", mobile, "user_id", s(u, "id")));
    }

    private static JsonObject page(Db db, Req r, String key) {
        return ok(key, o(key, s(db.pages.getAsJsonObject(key), Db.ar(r) ? "ar" : "en")));
    }
}
