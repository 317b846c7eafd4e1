package wellevia.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.ConnectedParser;
import optifine.MatchBlock;
import optifine.PropertiesOrdered;
import optifine.StrUtils;

public class BlockAliases {
    private static BlockAlias[][] blockAliases;
    private static String[] stringTable;
    private static int[] intTable;

    static {
        BlockAliases.initIntTable();
        BlockAliases.initStringTable();
        blockAliases = null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static void addToList(final List<List<BlockAlias>> list, final BlockAlias blockAlias) {
        final int[] matchBlockIds = blockAlias.getMatchBlockIds();
        int index = intTable[0];
        "".length();
        if (((18 + 152 - -23 + 55 ^ 127 + 51 - 18 + 17) & (0x75 ^ 6 ^ (0x87 ^ 0xbd) ^ -" ".length())) == "  ".length()) {
            return;
        }
        while (!isGreaterOrEqual(index, matchBlockIds.length)) {
            final int blockId = matchBlockIds[index];
            "".length();
            if (3 >= 4) {
                return;
            }
            while (!isLessThan(blockId, list.size())) {
                list.add(null);
                "".length();
            }
            List<BlockAlias> aliases = list.get(blockId);
            if (isNull(aliases)) {
                aliases = new ArrayList<BlockAlias>();
                list.set(blockId, aliases);
                "".length();
            }
            aliases.add(blockAlias);
            "".length();
            ++index;
        }
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        final char[] chars = encoded.toCharArray();
        for (int length = chars.length, i = intTable[0]; i < length; ++i, ++keyIndex) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            if (2 >= 4) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    public static void update(final IShaderPack shaderPack) {
        reset();
        final String path = stringTable[intTable[0]];
        try {
            final InputStream resourceAsStream = shaderPack.getResourceAsStream(path);
            if (isNull(resourceAsStream)) {
                return;
            }
            final Properties properties = new PropertiesOrdered();
            try {
                properties.load(resourceAsStream);
            }
            finally {
                resourceAsStream.close();
            }
            Config.dbg(String.valueOf(new StringBuilder(stringTable[intTable[1]]).append(path)));
            final ArrayList<List<BlockAlias>> list = new ArrayList<List<BlockAlias>>();
            final ConnectedParser connectedParser = new ConnectedParser(stringTable[intTable[2]]);
            final Iterator<Object> iterator = properties.keySet().iterator();
            "".length();
            if (4 == 0) {
                return;
            }
            while (!isZero(iterator.hasNext() ? 1 : 0)) {
                final String key = (String)iterator.next();
                final String value = properties.getProperty(key);
                final String prefix = stringTable[intTable[3]];
                if (isZero(key.startsWith(prefix) ? 1 : 0)) {
                    Config.warn(String.valueOf(new StringBuilder(stringTable[intTable[4]]).append(key)));
                    "".length();
                    if (-(0x9d ^ 0x99) > 0) {
                        return;
                    }
                    continue;
                } else {
                    final String idText = StrUtils.removePrefix(key, prefix);
                    final int blockId = Config.parseInt(idText, intTable[5]);
                    if (isNegative(blockId)) {
                        Config.warn(String.valueOf(new StringBuilder(stringTable[intTable[6]]).append(key)));
                        "".length();
                        if (((0x60 ^ 0x75 ^ (0x13 ^ 0x19)) & (0x67 ^ 0x52 ^ (0x75 ^ 0x5f) ^ -" ".length())) >= "   ".length()) {
                            return;
                        }
                        continue;
                    } else {
                        final MatchBlock[] matchBlocks = connectedParser.parseMatchBlocks(value);
                        if (!isNotNull(matchBlocks) || !isGreaterOrEqual(matchBlocks.length, intTable[1])) {
                            Config.warn(String.valueOf(new StringBuilder(stringTable[intTable[7]]).append(key).append(stringTable[intTable[8]]).append(value)));
                            "".length();
                            if (" ".length() > " ".length()) {
                                return;
                            }
                            continue;
                        }
                        else {
                            addToList(list, new BlockAlias(blockId, matchBlocks));
                            "".length();
                            if (1 >= 4) {
                                return;
                            }
                            continue;
                        }
                    }
                }
            }
            if (isNonPositive(list.size())) {
                return;
            }
            blockAliases = toArrays(list);
        }
        catch (IOException ex) {
            Config.warn(String.valueOf(new StringBuilder(stringTable[intTable[9]]).append(path)));
            return;
        }
        "".length();
        if ("  ".length() != "  ".length()) {
            return;
        }
    }

    private static BlockAlias[][] toArrays(final List<List<BlockAlias>> list) {
        final BlockAlias[][] array = new BlockAlias[list.size()][];
        int index = intTable[0];
        "".length();
        if (3 != 3) {
            return null;
        }
        while (!isGreaterOrEqual(index, array.length)) {
            final List<BlockAlias> aliases = list.get(index);
            if (isNotNull(aliases)) {
                array[index] = aliases.toArray(new BlockAlias[aliases.size()]);
            }
            ++index;
        }
        return array;
    }

    private static void initStringTable() {
        stringTable = new String[intTable[10]];
        BlockAliases.stringTable[BlockAliases.intTable[0]] = decryptDes("LxX84gQtmW1UdObCI6/Lv++jK3xVX7tcq8k7ZXLCj0A=", "dLqSv");
        BlockAliases.stringTable[BlockAliases.intTable[1]] = decryptBlowfish("1U3tbsBG8mmf3IEOcb3D3yYbRFZFToZePVb0Ltw8rYw=", "HgeNi");
        BlockAliases.stringTable[BlockAliases.intTable[2]] = xorDecode("ER4pNAESHi82GTYB", "SrFWj");
        BlockAliases.stringTable[BlockAliases.intTable[3]] = xorDecode("JDkgARpo", "FUObq");
        BlockAliases.stringTable[BlockAliases.intTable[4]] = decryptDes("7Xg0wq6YgGqWAxklMXRjb6UCtmPoGeGcKWQzwstJAJk=", "YQFWX");
        BlockAliases.stringTable[BlockAliases.intTable[6]] = decryptBlowfish("CnMcRnQ3W0xwEhF/RbrQ0EmmZhR67G4H", "noXih");
        BlockAliases.stringTable[BlockAliases.intTable[7]] = decryptBlowfish("ijkkfCdFG3y7P+1aG12rspwvxspcYFTv4kI8rM0/oGo=", "PVdUE");
        BlockAliases.stringTable[BlockAliases.intTable[8]] = xorDecode("RA==", "ynuNB");
        BlockAliases.stringTable[BlockAliases.intTable[9]] = decryptDes("wwkQHkW3+Uk4J5gkt+zu7A==", "PYjVm");
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initIntTable() {
        intTable = new int[11];
        BlockAliases.intTable[0] = (0x46 ^ 0x5A) & ~(0x1F ^ 0x3);
        BlockAliases.intTable[1] = " ".length();
        BlockAliases.intTable[2] = "  ".length();
        BlockAliases.intTable[3] = "   ".length();
        BlockAliases.intTable[4] = 0x4c ^ 0x25 ^ (0x3f ^ 0x52);
        BlockAliases.intTable[5] = -" ".length();
        BlockAliases.intTable[6] = 0x93 ^ 0x96;
        BlockAliases.intTable[7] = 0x14 ^ 0x12;
        BlockAliases.intTable[8] = 0 + 130 - -13 + 22 ^ 97 + 41 - -18 + 6;
        BlockAliases.intTable[9] = 0xb0 ^ 0xb8;
        BlockAliases.intTable[10] = 0xa ^ 0x4a ^ (0xf8 ^ 0xb1);
    }

    public static void reset() {
        blockAliases = null;
    }

    public static int getMappedBlockId(final int blockId, final int metadata) {
        if (isNull(BlockAliases.blockAliases)) {
            return blockId;
        }
        if (!isNonNegative(blockId) || !isLessThan(blockId, BlockAliases.blockAliases.length)) {
            return blockId;
        }
        final BlockAlias[] aliases = BlockAliases.blockAliases[blockId];
        if (isNull(aliases)) {
            return blockId;
        }
        int index = intTable[0];
        "".length();
        if (0 < -1) {
            return (0xF ^ 0x66) & (60 + 29 - -83 + 20 ^ 54 + 100 - 66 + 28 ^ -" ".length());
        }
        while (!isGreaterOrEqual(index, aliases.length)) {
            final BlockAlias blockAlias = aliases[index];
            if (isNonZero(blockAlias.matches(blockId, metadata) ? 1 : 0)) {
                return blockAlias.getBlockId();
            }
            ++index;
        }
        return blockId;
    }
}
