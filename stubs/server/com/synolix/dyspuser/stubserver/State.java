package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in server knows: the starting data from the data file (centres, ...) and what
 * requests have changed since (accounts, tokens, SMS codes, third-party bindings). The HTTP server
 * handles one request at a time, so this needs no locking.
 */
public class State {
    public static class Account {
        public int id;
        public String phone;
        public String password;
        public String operatingPwd;
        public String userName;
        public String profilePhotoUrl;
        public String emergencyContact;
        public String emergencyPhone;
        public String address;
        public String detailAddress;
        public int regionId;
        public int centerId;
    }

    public static class Province {
        public String provinceName;
        public List<Center> centerList;
    }

    public static class Center {
        public int id;
        public String name;
        public String phone;
    }

    public final JsonObject data;
    public final List<Province> provinces;
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Account> tokens = new HashMap<>();
    /** SMS codes by phone + "/" + type. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Accounts by third-party type + ":" + uid. */
    public final Map<String, Account> bindings = new HashMap<>();

    State(String dataFile) throws IOException {
        Gson gson = new Gson();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        provinces = gson.fromJson(data.get("centers"), new TypeToken<List<Province>>() {}.getType());
    }

    public Account byPhone(String phone) {
        for (Account account : accounts) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    public Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Account newAccount(String phone, String password) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.phone = phone;
        account.password = password;
        account.operatingPwd = password;
        account.userName = phone;
        accounts.add(account);
        return account;
    }

    public String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** The centre and its province, or null. */
    public Object[] center(int id) {
        for (Province province : provinces) {
            for (Center center : province.centerList) {
                if (center.id == id) {
                    return new Object[]{province, center};
                }
            }
        }
        return null;
    }
}
