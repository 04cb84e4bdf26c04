/*
 * Parses the data.json asset once with Gson and keeps two views of it: the province beans, and for
 * each province in the same order the list of its city labels. instance(Context) builds one shared
 * object, so later callers reuse that single parse. If the asset is missing or cannot be read,
 * both lists stay empty and nothing is thrown.
 */
package com.belteno.freight.uitl;

import android.content.Context;

import com.belteno.freight.bean.AddressBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province and city lists for the region pickers, read once from the asset data.json (an array
 * of provinces {label, value, children: cities {label, value, children: districts}}).
 * getCity() is parallel to getProvince(): entry i holds the city names of province i.
 */
public class CityDataUtil {

    public static final String FILE_NAME = "data.json";
    public static CityDataUtil instance;

    public ArrayList<AddressBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();

    public CityDataUtil(Context context) {
        String json = readAsset(context, FILE_NAME);
        // readAsset gives null on an IOException, so null json skips parsing and leaves the lists
        // empty.
        List<AddressBean> list = json == null ? null
                : new Gson().<List<AddressBean>>fromJson(json, new TypeToken<List<AddressBean>>() {
        }.getType());
        if (list != null) {
            provinces.addAll(list);
        }
        for (AddressBean province : provinces) {
            ArrayList<String> names = new ArrayList<>();
            // A province without children still gets an empty name list, so cities keeps the size
            // of provinces and index i in one matches index i in the other.
            if (province.getChildren() != null) {
                for (AddressBean.ChildrenBeanX city : province.getChildren()) {
                    names.add(city.getLabel());
                }
            }
            cities.add(names);
        }
    }

    /**
     * synchronized so two first calls on different threads cannot each parse the file; the
     * application context is used so the static field holds no activity.
     */
    public static synchronized CityDataUtil instance(Context context) {
        if (instance == null) {
            instance = new CityDataUtil(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<AddressBean> getProvince() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCity() {
        return cities;
    }

    /**
     * The asset's text, or null when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads is decoded whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
