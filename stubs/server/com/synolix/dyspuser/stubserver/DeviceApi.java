/*
 * Loads the houses and their devices from the data file, marks locks and cameras with their type,
 * links each device back to its house, and registers every device, family and grant endpoint in
 * the constructor. A user may see or operate a device if the account found by the house's owner
 * phone is that user, or if a grant matches the device's kind, the device's id and the user.
 * Arming or disarming a traditional alarm leaves it pending at 2 or -2 until report settles it. An
 * NB alarm answers at once, subject to its ready flag and its noAnswer count. Family entries and
 * grants take their ids from one shared counter. Operations and grant changes go to InfoApi's logs
 * and notices, and repair requests become OrderApi orders.
 */
package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Smart devices per house (the data file's "devices"): locks, alarms and cameras, seen by the
 * house's owner and by family members granted them; remote unlock; arm and disarm (a traditional
 * alarm answers later through the alarm centre, see {@link #report}, an NB alarm at once with a
 * code); camera stream addresses; repair requests (filed as OrderApi's repair orders); family members
 * and device grants.
 */
public class DeviceApi {
    public static final int TRADITIONAL = 0;
    public static final int NB = 1;
    public static final int CAMERA = 2;
    public static final int LOCK = 3;

    public static class Device {
        public int id;
        public String name;
        /** Alarms: 0 traditional, 1 NB; set to CAMERA or LOCK for the others. */
        public int type;
        /** Locks: 0 offline, 1 online. Alarms: 0 disarmed, 1 armed, 2 / -2 arming / disarming, 3 / -3 failed. */
        public int status;
        public Integer electricity;
        public Integer zwaveDeviceId;
        public String deviceNum;
        public boolean online = true;
        /** NB alarms: false answers "5106" (not ready). */
        public boolean ready = true;
        /** NB alarms: how many coming commands the device leaves unanswered. */
        public transient int noAnswer;
        public transient long openedAt;
        transient House house;
    }

    public static class House {
        public int id;
        public String ownerPhone;
        public String userName;
        public String phone;
        public String houseName;
        public String houseAddr;
        public String lat;
        public String lng;
        public int projectId;
        public List<Device> locks = new ArrayList<>();
        public List<Device> alarms = new ArrayList<>();
        public List<Device> cameras = new ArrayList<>();

        List<Device> devices() {
            List<Device> all = new ArrayList<>(locks);
            all.addAll(alarms);
            all.addAll(cameras);
            return all;
        }
    }

    /** A member's grant on an owner's device; its id is what the app sends to cancel it. */
    public static class Grant {
        public int id;
        public int kind;
        public int deviceId;
        public int ownerId;
        public int memberId;
    }

    public static class Family {
        public int id;
        public int userId;
        public int familyId;
    }

    public final List<House> houses;
    /** The operations on devices and grants this area put into InfoApi's logs. */
    public final List<InfoApi.Log> log = new ArrayList<>();
    public final List<Family> families = new ArrayList<>();
    public final List<Grant> grants = new ArrayList<>();
    private final StubServer server;
    private final State state;
    private int nextId = 1;

    DeviceApi(StubServer server) {
        this.server = server;
        state = server.state;
        houses = new Gson().fromJson(state.data.get("devices"), new TypeToken<List<House>>() {}.getType());
        for (House house : houses) {
            for (Device lock : house.locks) {
                lock.type = LOCK;
            }
            for (Device camera : house.cameras) {
                camera.type = CAMERA;
            }
            for (Device device : house.devices()) {
                device.house = house;
            }
        }
        server.on("GET", "device/applicant/device/slock", r -> groups(r, LOCK, LOCK));
        server.on("GET", "device/applicant/device/alarm", r -> groups(r, TRADITIONAL, NB));
        server.on("GET", "device/applicant/device/surveillance", r -> groups(r, CAMERA, CAMERA));
        server.on("PUT", "device/applicant/device/unlock", this::unlock);
        server.on("PUT", "device/applicant/device/alarmDefence", r -> traditional(r, true));
        server.on("PUT", "device/applicant/device/alarmWithdraw", r -> traditional(r, false));
        server.on("PUT", "device/applicant/device/nbDefenceV2", r -> nb(r, true));
        server.on("PUT", "device/applicant/device/nbWithdrawV2", r -> nb(r, false));
        server.on("GET", "device/applicant/device/getRtspUrl", this::streamUrl);
        server.on("POST", "help/applicant/maintainer/submit", this::repair);
        server.on("GET", "auth/applicant/getFamily", r -> familyOf(r.user()));
        server.on("GET", "auth/applicant/addFamily", this::addFamily);
        server.on("GET", "auth/applicant/deleteFamily", this::deleteFamily);
        server.on("GET", "device/applicant/device/devices", this::grantList);
        server.on("POST", "device/applicant/traditionalAlarm/addPermission", r -> grant(r, TRADITIONAL, "traditionalAlarmId"));
        server.on("POST", "device/applicant/NBAlarmPermission/add", r -> grant(r, NB, "nbalarmId"));
        server.on("POST", "device/applicant/surveillancePermission/add", r -> grant(r, CAMERA, "surveillanceAlarmId"));
        server.on("POST", "device/applicant/SLockPermission/add", r -> grant(r, LOCK, "lockId"));
        server.on("POST", "device/applicant/traditionalAlarm/deletePermission", r -> revoke(r, TRADITIONAL));
        server.on("DELETE", "device/applicant/NBAlarmPermission/del", r -> revoke(r, NB));
        server.on("DELETE", "device/applicant/surveillancePermission/del", r -> revoke(r, CAMERA));
        server.on("DELETE", "device/applicant/SLockPermission/del", r -> revoke(r, LOCK));
    }

    /**
     * Control path: the alarm centre reports how a traditional alarm's pending arm or disarm ended.
     * Returns the JPush message its owner's phone receives: {id, type (the new status), msgContent}.
     */
    public String report(int alarmId, boolean ok) {
        Device alarm = device(TRADITIONAL, alarmId);
        if (alarm == null || (alarm.status != 2 && alarm.status != -2)) {
            throw new IllegalStateException("no command pending on alarm " + alarmId);
        }
        boolean arming = alarm.status == 2;
        alarm.status = arming ? (ok ? 1 : 3) : (ok ? 0 : -3);
        JsonObject message = new JsonObject();
        message.addProperty("id", alarm.id);
        message.addProperty("type", alarm.status);
        message.addProperty("msgContent", alarm.name + (arming ? "布防" : "撤防") + (ok ? "成功" : "失败"));
        return message.toString();
    }

    /** Control path: the NB alarm leaves its next commands unanswered. */
    public void noAnswer(int alarmId, int times) {
        device(NB, alarmId).noAnswer = times;
    }

    public Device device(int kind, int id) {
        for (House house : houses) {
            for (Device device : house.devices()) {
                if (device.type == kind && device.id == id) {
                    return device;
                }
            }
        }
        return null;
    }

    /** The houses with the devices of these kinds the signed-in user may see (ManagerModel). */
    private List<Map<String, Object>> groups(Req r, int kind, int otherKind) {
        Account viewer = r.user();
        if (r.qInt("userId") != viewer.id) {
            throw new Fail("无权查看");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (House house : houses) {
            List<Map<String, Object>> beans = new ArrayList<>();
            for (Device device : house.devices()) {
                if ((device.type == kind || device.type == otherKind) && may(viewer, device)) {
                    beans.add(bean(device));
                }
            }
            if (!beans.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("userName", house.userName);
                group.put("houseName", house.houseName);
                group.put("phone", house.phone);
                group.put("houseAddr", house.houseAddr);
                group.put("lat", house.lat);
                group.put("lng", house.lng);
                group.put("alarms", beans);
                groups.add(group);
            }
        }
        return groups;
    }

    private static Map<String, Object> bean(Device device) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", device.id);
        bean.put("type", device.type);
        bean.put("name", device.name);
        bean.put("status", device.status);
        bean.put("electricity", device.electricity);
        bean.put("zwaveDeviceId", device.zwaveDeviceId);
        bean.put("deviceNum", device.deviceNum);
        bean.put("projectId", device.house.projectId);
        bean.put("houseId", device.house.id);
        return bean;
    }

    private boolean may(Account account, Device device) {
        return account == owner(device.house) || grantOf(device, account.id) != null;
    }

    private Account owner(House house) {
        return state.byPhone(house.ownerPhone);
    }

    private Grant grantOf(Device device, int memberId) {
        for (Grant grant : grants) {
            if (grant.kind == device.type && grant.deviceId == device.id && grant.memberId == memberId) {
                return grant;
            }
        }
        return null;
    }

    /** The device of this kind named by the query's id, which the signed-in user may operate. */
    private Device operable(Req r, int kind, Device device) {
        if (device == null || device.type != kind) {
            throw new Fail("设备不存在");
        }
        if (!may(r.user(), device)) {
            throw new Fail("无权操作该设备");
        }
        return device;
    }

    private Object unlock(Req r) {
        Device lock = null;
        for (House house : houses) {
            for (Device device : house.locks) {
                if (device.zwaveDeviceId != null && device.zwaveDeviceId == r.qInt("id")) {
                    lock = device;
                }
            }
        }
        operable(r, LOCK, lock);
        if (lock.status != 1) {
            return false;
        }
        lock.openedAt = System.currentTimeMillis();
        log(lock, "开锁", r);
        return true;
    }

    private Object traditional(Req r, boolean arm) {
        Device alarm = operable(r, TRADITIONAL, device(TRADITIONAL, r.qInt("id")));
        if (!alarm.online) {
            throw new Fail("设备离线");
        }
        alarm.status = arm ? 2 : -2;
        log(alarm, arm ? "布防" : "撤防", r);
        return true;
    }

    /** "1" done, "5106" not ready, "0" no answer from the device. */
    private Object nb(Req r, boolean arm) {
        Device alarm = operable(r, NB, device(NB, r.qInt("id")));
        if (!alarm.ready) {
            return "5106";
        }
        if (alarm.noAnswer > 0) {
            alarm.noAnswer--;
            return "0";
        }
        alarm.status = arm ? 1 : 0;
        log(alarm, arm ? "布防" : "撤防", r);
        return "1";
    }

    /** The operation goes into the log of the device's owner (InfoApi), for the message screen. */
    private void log(Device device, String operate, Req r) {
        Account owner = owner(device.house);
        if (owner != null) {
            log.add(server.infoApi.log(owner, now(), r.b("operatorName"), operate, device.name, null));
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A house camera's stream, for those who may see it; a public channel's camera (InfoApi's) belongs to no house. */
    private Object streamUrl(Req r) {
        String deviceNum = r.q("deviceNum");
        Device camera = null;
        for (House house : houses) {
            for (Device device : house.cameras) {
                if (device.deviceNum.equals(deviceNum)) {
                    camera = device;
                }
            }
        }
        if (camera != null || !server.infoApi.isPublicCamera(deviceNum)) {
            operable(r, CAMERA, camera);
            if (!camera.online) {
                throw new Fail("设备离线");
            }
        }
        return server.baseUrl().replaceFirst("^http", "rtsp") + "live/" + deviceNum;
    }

    private Object repair(Req r) {
        Account account = r.user();
        JsonArray items = r.body.has("maintainerProjectsList") ? r.body.getAsJsonArray("maintainerProjectsList") : new JsonArray();
        if (items.size() == 0) {
            throw new Fail("请选择报修设备");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (!item.has("maintainerCause") || item.get("maintainerCause").getAsString().isEmpty()) {
                throw new Fail("请输入报修原因");
            }
            Device device = device(item.get("typeId").getAsInt(), item.get("deviceId").getAsInt());
            if (device == null || !may(account, device)) {
                throw new Fail("设备不存在");
            }
        }
        // a repair order (OrderApi's type 3) waiting for its installer; its detail reads the contact under these names
        JsonObject details = r.body.deepCopy();
        details.addProperty("houseUser", r.b("userName"));
        details.addProperty("houseUserPhone", r.b("userPhone"));
        OrderApi.Order order = server.orderApi.addOrder(account, 3, 1, details);
        JsonObject reply = details.deepCopy();
        reply.addProperty("id", order.id);
        reply.addProperty("orderCode", order.code);
        return reply;
    }

    private List<Map<String, Object>> familyOf(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Family family : families) {
            if (family.userId == account.id) {
                Account member = account(family.familyId);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", family.id);
                bean.put("userId", family.userId);
                bean.put("familyId", family.familyId);
                bean.put("familyName", member.userName);
                bean.put("profile", member.profilePhotoUrl);
                list.add(bean);
            }
        }
        return list;
    }

    private Account account(int id) {
        for (Account account : state.accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    private Family family(Account account, int memberId) {
        for (Family family : families) {
            if (family.userId == account.id && family.familyId == memberId) {
                return family;
            }
        }
        return null;
    }

    private Object addFamily(Req r) {
        Account account = r.user();
        Account member = state.byPhone(r.q("phone"));
        if (member == null) {
            throw new Fail("该账号未注册");
        } else if (member == account) {
            throw new Fail("不能添加自己");
        } else if (family(account, member.id) != null) {
            throw new Fail("该家人已添加");
        }
        Family family = new Family();
        family.id = nextId++;
        family.userId = account.id;
        family.familyId = member.id;
        families.add(family);
        return familyOf(account);
    }

    /** Removes the member and every grant the member had on the user's devices. */
    private Object deleteFamily(Req r) {
        Account account = r.user();
        int id = r.qInt("id");
        for (Family family : families) {
            if (family.id == id && family.userId == account.id) {
                families.remove(family);
                grants.removeIf(g -> g.ownerId == account.id && g.memberId == family.familyId);
                return null;
            }
        }
        throw new Fail("家人不存在");
    }

    /** The user's own devices with the member's grant on each: status is the grant's id, or 0. */
    private Object grantList(Req r) {
        Account account = r.user();
        if (r.qInt("userId") != account.id || family(account, r.qInt("familyId")) == null) {
            throw new Fail("家人不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (House house : houses) {
            if (owner(house) != account) {
                continue;
            }
            for (Device device : house.devices()) {
                Grant grant = grantOf(device, r.qInt("familyId"));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", device.id);
                bean.put("type", device.type);
                bean.put("name", device.name);
                bean.put("status", grant == null ? 0 : grant.id);
                list.add(bean);
            }
        }
        return list;
    }

    private Object grant(Req r, int kind, String field) {
        Account account = r.user();
        Device device = device(kind, r.bInt(field));
        if (device == null || owner(device.house) != account) {
            throw new Fail("设备不存在");
        } else if (family(account, r.bInt("userId")) == null) {
            throw new Fail("家人不存在");
        } else if (grantOf(device, r.bInt("userId")) != null) {
            throw new Fail("已授权");
        }
        Grant grant = new Grant();
        grant.id = nextId++;
        grant.kind = kind;
        grant.deviceId = device.id;
        grant.ownerId = account.id;
        grant.memberId = r.bInt("userId");
        grants.add(grant);
        tell(account, device, grant.memberId, "授权");
        return null;
    }

    /** A grant or its cancelling goes into the owner's log and to the member as a notice ("B"). */
    private void tell(Account owner, Device device, int memberId, String operation) {
        Account member = account(memberId);
        String ts = now();
        log.add(server.infoApi.log(owner, ts, owner.userName, operation, device.name, member.userName));
        InfoApi.Notice notice = server.infoApi.notice(member, "B", ts);
        notice.bauthorizerName = owner.userName;
        notice.bdeviceName = device.name;
        notice.boperation = operation;
    }

    private Object revoke(Req r, int kind) {
        Account account = r.user();
        int id = r.qInt("id");
        for (Grant grant : grants) {
            if (grant.id == id && grant.kind == kind && grant.ownerId == account.id) {
                grants.remove(grant);
                tell(account, device(kind, grant.deviceId), grant.memberId, "取消授权");
                return null;
            }
        }
        throw new Fail("授权不存在");
    }
}
