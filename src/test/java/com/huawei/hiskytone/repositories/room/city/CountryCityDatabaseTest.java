/*
 * Runs the city and country DAOs against an in-memory Room copy of CountryCityDatabase that is
 * built before each test and closed after it. The city and country helpers fill only the columns
 * the searches and checks read. Each test seeds a few rows and traces one rule: keyword search by
 * Chinese name or pinyin that leaves out a home MCC, a write under the same id replacing the row,
 * delete by a set of MCCs, and country search that leaves out home and single-city countries.
 */
package com.huawei.hiskytone.repositories.room.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.huawei.hiskytone.repositories.room.city.dao.CityDao;
import com.huawei.hiskytone.repositories.room.city.dao.CountryDao;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The destination search reads the city table of the country/city database: a keyword matches the
 * Chinese name or the pinyin, the home country is left out, and a city written again under the
 * same id replaces the older row. The country search leaves out the home country and the
 * countries that are a single city.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCityDatabaseTest {
    private CountryCityDatabase database;

    private CityDao cityDao;

    @Before
    public void setUp() {
        // In memory with main-thread queries allowed, so DAO calls run inline on the test thread
        // and nothing carries over between tests.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CountryCityDatabase.class)
                .allowMainThreadQueries()
                .build();
        cityDao = database.getCityDao();
    }

    @After
    public void tearDown() {
        database.close();
    }

    private static CityEntity city(String id, String mcc, String zhName, String pinyin, int hot) {
        CityEntity city = new CityEntity();
        city.setCityId(id);
        city.setCountryMcc(mcc);
        city.setZhCityName(zhName);
        city.setCityNamePy(pinyin);
        city.setHot(hot);
        return city;
    }

    @Test
    public void searchMatchesNameOrPinyinOutsideHomeCountry() {
        // Two 440 cities and one 460 city; beijing also contains "jing", so only the home-country
        // filter keeps it out.
        cityDao.insertArray(city("1", "440", "东京", "dongjing", 1), city("2", "440", "大阪", "daban", 0),
                city("3", "460", "北京", "beijing", 1));

        List<CityEntity> byPinyin = cityDao.searchCitiesByKeyword("460", "jing");
        assertEquals(1, byPinyin.size());
        // With 460 left out, only dongjing matches "jing".
        assertEquals("1", byPinyin.get(0).getCityId());

        // 大 matches 大阪 by its Chinese name, and 东京 does not contain it.
        List<CityEntity> byName = cityDao.searchCitiesByKeyword("460", "大");
        assertEquals(1, byName.size());
        assertEquals("2", byName.get(0).getCityId());

        // With 440 as home, even an exact pinyin match on daban gives nothing.
        assertEquals(0, cityDao.searchCitiesByKeyword("440", "daban").size());
    }

    @Test
    public void writingTheSameCityIdReplacesTheRow() {
        cityDao.insertCities(Collections.singletonList(city("1", "440", "东京", "dongjing", 0)));
        // insertArray with the same id 1 after insertCities: the second write wins.
        cityDao.insertArray(city("1", "440", "东京都", "dongjingdu", 2));

        // One row, not two, so the city id is the key and a second write replaces the row instead
        // of adding one.
        assertEquals(1, cityDao.getAllCities().size());
        CityEntity stored = cityDao.findByCityId("1");
        assertNotNull(stored);
        assertEquals("东京都", stored.getZhCityName());
        assertEquals(2, stored.getHot());
    }

    @Test
    public void deleteByCountryMccRemovesOnlyThatCountry() {
        cityDao.insertCities(Arrays.asList(city("1", "440", "东京", "dongjing", 0),
                city("2", "450", "首尔", "shouer", 0)));

        // The return value is the number of rows deleted, 1 for the single 440 city, and the 450
        // city stays.
        assertEquals(1, cityDao.deleteByCountryMcc(new HashSet<>(Collections.singletonList("440"))));
        assertNull(cityDao.findByCityId("1"));
        assertNotNull(cityDao.findByCityId("2"));
    }

    private static CountryEntity country(String code, String mccList, String zhName, String pinyin, int onlyOneCity) {
        CountryEntity country = new CountryEntity();
        country.setCountryCode(code);
        country.setMccList(mccList);
        country.setZhCountryName(zhName);
        country.setCountryNamePy(pinyin);
        country.setOnlyOneCity(onlyOneCity);
        return country;
    }

    @Test
    public void countrySearchLeavesOutHomeAndSingleCityCountries() {
        CountryDao countryDao = database.getCountryDao();
        // JP lists two MCCs in one comma-separated string, and SG carries the single-city flag.
        countryDao.insertArray(country("JP", "440,441", "日本", "riben", 0),
                country("CN", "460", "中国", "zhongguo", 0), country("SG", "525", "新加坡", "xinjiapo", 1));

        // "i" appears in riben and xinjiapo; SG is dropped for its single-city flag, which leaves
        // JP.
        List<CountryEntity> found = countryDao.searchCountriesByKeyword("i", "460");
        assertEquals(1, found.size());
        assertEquals("JP", found.get(0).getCountryCode());
        // With 460 as home, CN is left out even though "zhong" matches its pinyin.
        assertEquals(0, countryDao.searchCountriesByKeyword("zhong", "460").size());
        // Moving home to 440 brings CN back, so the exclusion follows the home argument and not a
        // fixed country.
        assertEquals(1, countryDao.searchCountriesByKeyword("zhong", "440").size());
    }
}
