package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

public class RandomMobsRule {
    private ResourceLocation[] resourceLocations = null;
    private ResourceLocation baseResLoc = null;
    private int[] skins = null;
    private int[] weights = null;
    private BiomeGenBase[] biomes = null;
    private RangeListInt heights = null;
    public int[] sumWeights = null;
    public int sumAllWeights = 1;
    private static String[] messages;
    private static int[] intConstants;

    public RandomMobsRule(ResourceLocation baseResLoc, int[] skins, int[] weights, BiomeGenBase[] biomes, RangeListInt heights)
    {
        this.baseResLoc = baseResLoc;
        this.skins = skins;
        this.weights = weights;
        this.biomes = biomes;
        this.heights = heights;
    }

    private static boolean isNonPositive(final int i) {
        return i <= 0;
    }

    private static boolean isLessThan(final int i, final int j) {
        return i < j;
    }

    private static boolean isGreaterThan(final int i, final int j) {
        return i > j;
    }

    private static boolean isNegative(final int i) {
        return i < 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int i) {
        return i == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isAtLeast(final int i, final int j) {
        return i >= j;
    }

    private static boolean isAtMost(final int i, final int j) {
        return i <= j;
    }

    public boolean isValid(final String path) {
        this.resourceLocations = new ResourceLocation[this.skins.length];
        final ResourceLocation mcPatcherLoc = RandomMobs.getMcpatcherLocation(this.baseResLoc);
        if (isNull(mcPatcherLoc)) {
            Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[1]]).append(this.baseResLoc.getResourcePath())));
            return RandomMobsRule.intConstants[1] != 0;
        }
        for (int i = RandomMobsRule.intConstants[1]; !isAtLeast(i, this.resourceLocations.length); ++i) {
            final int skin = this.skins[i];
            if (isAtMost(skin, RandomMobsRule.intConstants[0])) {
                this.resourceLocations[i] = this.baseResLoc;
            }
            else {
                final ResourceLocation loc = RandomMobs.getLocationIndexed(mcPatcherLoc, skin);
                if (isNull(loc)) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[0]]).append(this.baseResLoc.getResourcePath())));
                    return RandomMobsRule.intConstants[1] != 0;
                }
                if (isZero(Config.hasResource(loc) ? 1 : 0)) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[2]]).append(loc.getResourcePath())));
                    return RandomMobsRule.intConstants[1] != 0;
                }
                this.resourceLocations[i] = loc;
            }
        }
        if (isNotNull(this.weights)) {
            if (isGreaterThan(this.weights.length, this.resourceLocations.length)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[3]]).append(path)));
                final int[] weightsNew = new int[this.resourceLocations.length];
                System.arraycopy(this.weights, RandomMobsRule.intConstants[1], weightsNew, RandomMobsRule.intConstants[1], weightsNew.length);
                this.weights = weightsNew;
            }
            if (isLessThan(this.weights.length, this.resourceLocations.length)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[4]]).append(path)));
                final int[] weightsNew = new int[this.resourceLocations.length];
                System.arraycopy(this.weights, RandomMobsRule.intConstants[1], weightsNew, RandomMobsRule.intConstants[1], this.weights.length);
                final int average = MathUtils.getAverage(this.weights);
                for (int j = this.weights.length; !isAtLeast(j, weightsNew.length); ++j) {
                    weightsNew[j] = average;
                }
                this.weights = weightsNew;
            }
            this.sumWeights = new int[this.weights.length];
            int sum = RandomMobsRule.intConstants[1];
            for (int k = RandomMobsRule.intConstants[1]; !isAtLeast(k, this.weights.length); ++k) {
                if (isNegative(this.weights[k])) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[5]]).append(this.weights[k])));
                    return RandomMobsRule.intConstants[1] != 0;
                }
                sum += this.weights[k];
                this.sumWeights[k] = sum;
            }
            this.sumAllWeights = sum;
            if (isNonPositive(this.sumAllWeights)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.messages[RandomMobsRule.intConstants[6]]).append(sum)));
                this.sumAllWeights = RandomMobsRule.intConstants[0];
            }
        }
        return RandomMobsRule.intConstants[0] != 0;
    }

    // Base64-decodes the data and XORs it with the repeating key.
    private static String decodeXor(final String encryptedData, final String key) {
        final String encryptedString = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedString = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = RandomMobsRule.intConstants[1];
        for (final char c : encryptedString.toCharArray()) {
            decryptedString.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decryptedString);
    }

    private static String decryptWithKey(final String encryptedData, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(RandomMobsRule.intConstants[2], secretKeySpec);
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encryptedData, final String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            final byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, RandomMobsRule.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(RandomMobsRule.intConstants[2], secretKeySpec);
            final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initMessages() {
        (RandomMobsRule.messages = new String[RandomMobsRule.intConstants[7]])[RandomMobsRule.intConstants[1]] = decryptWithKey("TwRrclzcn1aswP8ryS7/Iw==", "eELYX");
        RandomMobsRule.messages[RandomMobsRule.intConstants[0]] = decodeXor("Oic3MwEaLWEiDAche3I=", "sIARm");
        RandomMobsRule.messages[RandomMobsRule.intConstants[2]] = decryptWithKey("bKDDgnU3FivRFR1fGxBK4QTEi6Npbvgq", "AVLtP");
        RandomMobsRule.messages[RandomMobsRule.intConstants[3]] = decryptDes("NRt8AOD4z/EUlSzYMTeMkaDtjRs4jodwWtMiXA2NrvCBp/qyBpdKZC7g5OjjFtAVQVqjTnL9ico=", "BxLCX");
        RandomMobsRule.messages[RandomMobsRule.intConstants[4]] = decryptDes("cKaZ7DoZyzQeOm0Snuv5JlZzgwEI2/lkiPL3q4Yuea8gPOlcEReRQunmWrZK+6bqYrM5/Sf+kKg=", "UAFAj");
        RandomMobsRule.messages[RandomMobsRule.intConstants[5]] = decodeXor("DhglOwguEnMtAS4ROy5eZw==", "GvSZd");
        RandomMobsRule.messages[RandomMobsRule.intConstants[6]] = decryptDes("MAXpAwtVZXpbpnX7s5T3mAtzYLAsd62NhaJWFNAP2xw=", "SKpVH");
    }

    public ResourceLocation getTextureLocation(final ResourceLocation loc, final int randomId) {
        int index = RandomMobsRule.intConstants[1];
        if (!isNull(this.weights)) {
            final int randomWeight = randomId % this.sumAllWeights;
            for (int i = RandomMobsRule.intConstants[1]; !isAtLeast(i, this.sumWeights.length); ++i) {
                if (isGreaterThan(this.sumWeights[i], randomWeight)) {
                    index = i;
                    break;
                }
            }
        }
        else {
            index = randomId % this.resourceLocations.length;
        }
        return this.resourceLocations[index];
    }

    public boolean matches(final EntityLiving entityLiving) {
        int matched = RandomMobsRule.intConstants[0];
        if (isZero(Matches.biome(entityLiving.spawnBiome, this.biomes) ? 1 : 0)) {
            matched = RandomMobsRule.intConstants[1];
        }
        else if (isNotNull(this.heights) && isNotNull(entityLiving.spawnPosition) && isZero(this.heights.isInRange(entityLiving.spawnPosition.getY()) ? 1 : 0)) {
            matched = RandomMobsRule.intConstants[1];
        }
        return (matched & 0x1) != 0x0;
    }

    private static void initIntConstants() {
        (RandomMobsRule.intConstants = new int[9])[0] = " ".length();
        RandomMobsRule.intConstants[1] = (0x6a ^ 0x24) & ~(0x67 ^ 0x29);
        RandomMobsRule.intConstants[2] = "  ".length();
        RandomMobsRule.intConstants[3] = "   ".length();
        RandomMobsRule.intConstants[4] = 2 ^ 0x6a ^ (0x29 ^ 0x45);
        RandomMobsRule.intConstants[5] = 0x37 ^ 8 ^ (0xf9 ^ 0xc3);
        RandomMobsRule.intConstants[6] = 70 + 153 - 72 + 25 ^ 181 + 180 - 260 + 81;
        RandomMobsRule.intConstants[7] = 0x13 ^ 0x14;
        RandomMobsRule.intConstants[8] = 0x6c ^ 0x77 ^ (0x1b ^ 8);
    }

    static {
        initIntConstants();
        initMessages();
    }
}
