/*
 * Answers the app's account routes from the shared in-memory State: each handler reads query (q)
 * or body (b) fields, throws Fail with the message the app shows, or returns the data it sends
 * back. No SMS leaves this server: sendSms prints each code to standard output and keeps it under
 * phone/type for check. Uploads live only in the uploads map, so they are gone when the process
 * stops.
 */
package com.synolix.dyspuser.stubserver;

import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accounts: SMS codes (0 register or bind, 1 password reset, 3 phone change, 4 login check),
 * registration, login by password or third-party binding, logout, profile, passwords, phone and
 * the user's service centre; the region tree, the customer-service phone, and uploads (each file
 * stored and served back under the URL returned).
 */
class AccountApi {
    private final State state;
    private final Random random = new Random();
    private final StubServer server;
    /** Uploaded files by name, served back under auth/oss/file?name=. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    AccountApi(StubServer server) {
        this.server = server;
        state = server.state;
        server.on("POST", "auth/applicant/sendSms", r -> {
            sendSms(r.q("phone"), r.qInt("type"));
            return null;
        });
        server.on("POST", "auth/applicant/sendSmsBind", r -> {
            sendSms(r.q("phone"), 0);
            return state.byPhone(r.q("phone")) != null ? 1 : 0;
        });
        server.on("POST", "auth/applicant/checkCaptcha", r -> {
            check(r.q("phone"), r.qInt("type"), r.q("captcha"), false);
            return null;
        });
        server.on("POST", "auth/applicant/checkPhone", r -> {
            if (state.byPhone(r.q("phone")) == null) {
                throw new Fail("该手机号未注册");
            }
            r.message = "该手机号已注册";
            return null;
        });
        server.on("POST", "auth/applicant/register", r -> {
            register(r.b("phone"), r.b("captcha"), r.b("password"), r.b("confirm"));
            return new HashMap<>();
        });
        server.on("POST", "auth/applicant/login", r -> {
            Account account = state.byPhone(r.b("account"));
            if (account == null || !account.password.equals(r.b("password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(account);
        });
        server.on("POST", "auth/applicant/checkAuth", r -> {
            bound(r);
            return null;
        });
        server.on("POST", "auth/applicant/otherLogin", r -> login(bound(r)));
        server.on("POST", "auth/applicant/bindAuth", r -> {
            Account account = state.byPhone(r.b("account"));
            if (account == null) {
                throw new Fail("该手机号未注册");
            }
            check(account.phone, 0, r.b("captcha"), true);
            state.bindings.put(r.bInt("type") + ":" + r.b("uid"), account);
            return login(account);
        });
        server.on("POST", "auth/applicant/registerAndBind", r -> {
            Account account = register(r.b("account"), r.b("captcha"), r.b("password"), r.b("confirm"));
            state.bindings.put(r.bInt("type") + ":" + r.b("uid"), account);
            return login(account);
        });
        server.on("POST", "auth/applicant/loginOut", r -> {
            r.user();
            state.tokens.remove(r.token);
            return null;
        });
        server.on("GET", "auth/applicant/getUserInfo", r -> profile(r.user()));
        server.on("POST", "auth/applicant/editUserInfo", r -> {
            Account account = r.user();
            account.profilePhotoUrl = or(r.b("profilePhotoUrl"), account.profilePhotoUrl);
            account.userName = or(r.b("userName"), account.userName);
            account.emergencyContact = or(r.b("emergencyContact"), account.emergencyContact);
            account.emergencyPhone = or(r.b("emergencyPhone"), account.emergencyPhone);
            account.address = or(r.b("address"), account.address);
            account.detailAddress = or(r.b("detailAddress"), account.detailAddress);
            account.regionId = r.b("regionId") != null ? r.bInt("regionId") : account.regionId;
            return new HashMap<>();
        });
        server.on("POST", "auth/applicant/editPwd", r -> {
            Account account = r.user();
            account.password = newPassword(account.password, r.b("oldPwd"), r.b("password"), r.b("confirm"));
            return null;
        });
        server.on("POST", "auth/applicant/editOperatingPwd", r -> {
            Account account = r.user();
            account.operatingPwd = newPassword(account.operatingPwd, r.b("oldPwd"), r.b("password"), r.b("confirm"));
            return null;
        });
        server.on("POST", "auth/applicant/forgetPwd", r -> {
            Account account = state.byPhone(r.b("account"));
            if (account == null) {
                throw new Fail("该手机号未注册");
            }
            // The password is checked before the code, so a rejected password leaves the SMS code
            // unused for another try.
            String password = newPassword(null, null, r.b("password"), r.b("confirm"));
            check(account.phone, 1, r.b("captcha"), true);
            if (r.bInt("type") == 1) {
                account.operatingPwd = password;
            } else {
                account.password = password;
            }
            return null;
        });
        server.on("POST", "auth/applicant/editPhone", r -> {
            Account account = r.user();
            if (state.byPhone(r.q("phone")) != null) {
                throw new Fail("该手机号已被使用");
            }
            check(r.q("phone"), 3, r.q("captcha"), true);
            account.phone = r.q("phone");
            return null;
        });
        server.on("GET", "auth/center/getAll", r -> state.provinces);
        server.on("GET", "auth/Region/listAll", r -> state.data.get("regions"));
        server.on("GET", "auth/basic/getCustomerPhone", r -> state.data.get("customerPhone").getAsString());
        server.on("POST", "auth/oss/upload", r -> {
            r.user();
            return upload(r.qInt("tag"), r);
        });
        server.on("GET", "auth/oss/file", r -> {
            byte[] file = uploads.get(r.q("name"));
            if (file == null) {
                throw new Fail("文件不存在");
            }
            return file;
        });
        server.on("POST", "auth/applicant/editCenter", r -> {
            Account account = r.user();
            String id = r.b("centerId");
            if (id == null || !id.matches("\\d+") || state.center(Integer.parseInt(id)) == null) {
                throw new Fail("服务中心不存在");
            }
            account.centerId = Integer.parseInt(id);
            return null;
        });
    }

    private void sendSms(String phone, int type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号错误");
        }
        boolean registered = state.byPhone(phone) != null;
        if (type == 3 && registered) {
            throw new Fail("该手机号已被使用");
        } else if ((type == 1 || type == 4) && !registered) {
            throw new Fail("该手机号未注册");
        } else if (type != 0 && type != 1 && type != 3 && type != 4) {
            throw new Fail("短信类型错误");
        }
        // The code is zero-padded to six digits, so a draw of 4821 gives "004821". A new code for
        // the same phone and type replaces the old one.
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(phone + "/" + type, code);
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): code " + code);
    }

    /** Checks an SMS code; the step that uses it up (register, reset...) consumes it. */
    private void check(String phone, int type, String captcha, boolean consume) {
        String key = phone + "/" + type;
        if (captcha == null || !captcha.equals(state.smsCodes.get(key))) {
            throw new Fail("验证码错误");
        }
        if (consume) {
            state.smsCodes.remove(key);
        }
    }

    private Account register(String phone, String captcha, String password, String confirm) {
        if (state.byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        String checked = newPassword(null, null, password, confirm);
        check(phone, 0, captcha, true);
        return state.newAccount(phone, checked);
    }

    private String newPassword(String current, String old, String password, String confirm) {
        if (current != null && !current.equals(old)) {
            throw new Fail("原密码错误");
        }
        if (password == null || password.length() < 6) {
            throw new Fail("密码少于六位");
        }
        if (!password.equals(confirm)) {
            throw new Fail("两次密码不一致");
        }
        return password;
    }

    private Account bound(Req r) {
        Account account = state.bindings.get(r.qInt("type") + ":" + r.q("uid"));
        if (account == null) {
            throw new Fail("该账号未绑定手机号");
        }
        return account;
    }

    private Map<String, Object> login(Account account) {
        Map<String, Object> bean = profile(account);
        bean.put("token", state.newToken(account));
        return bean;
    }

    /** The fields of LoginBean (and UserBean) the app reads. */
    private Map<String, Object> profile(Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", account.id);
        bean.put("phone", account.phone);
        bean.put("userName", account.userName);
        bean.put("profilePhotoUrl", account.profilePhotoUrl);
        bean.put("emergencyContact", account.emergencyContact);
        bean.put("emergencyPhone", account.emergencyPhone);
        bean.put("address", account.address);
        bean.put("detailAddress", account.detailAddress);
        bean.put("regionId", account.regionId);
        bean.put("centerId", account.centerId);
        Object[] center = state.center(account.centerId);
        if (center != null) {
            bean.put("centerProvince", ((State.Province) center[0]).provinceName);
            bean.put("centerName", ((State.Center) center[1]).name);
        }
        return bean;
    }

    /** Stores each file part of a multipart body and returns the URLs it is served under. */
    private List<String> upload(int tag, Req r) throws UnsupportedEncodingException {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new Fail("请选择文件");
        }
        // ISO-8859-1 keeps one char per byte, so the file bytes survive the split
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        // Splitting on "--" plus the boundary leaves each part ending in the CRLF before the next
        // delimiter. Only parts with a filename header and that CRLF are kept, which drops the
        // preamble and the closing "--" tail.
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                // With tag 2 and two files already stored, "a b.jpg" gives "2_3_a_b.jpg".
                String file = tag + "_" + (uploads.size() + 1) + "_" + name.group(1).replaceAll("[^\\w.]", "_");
                uploads.put(file, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(server.baseUrl() + "auth/oss/file?name=" + URLEncoder.encode(file, "UTF-8"));
            }
        }
        if (urls.isEmpty()) {
            throw new Fail("请选择文件");
        }
        return urls;
    }

    private static String or(String value, String current) {
        return value != null ? value : current;
    }
}
