package com.huawei.hms.translate.model.chinese;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;
import com.huawei.noah.bolttranslator.BoltResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocalTranslateSession;

/**
 * bolt model wrapper
 */
public class BoltTranslator extends ChineseModelManager {
    public static final char[] PUNCTUATION = new char[]{',', ';', ':', '?', '!', '(', ')', '\'', '\"', '{', '}',
        '[', ']', '-', '/', '；', '？', '！', '，', '”'
    };

    /**
     * prepare the related assets for local translate
     * @return the translated result
     */
    public synchronized String translate(String modelPath, String modelName, String text, String modelName_,
        String modelPath_) {
        boolean ready = true;
        if (TextUtils.isEmpty(modelPath) || TextUtils.isEmpty(modelName)) {
            ready = false;
            SmartLog.i("MLTranslate", "modelFolderPath or modelName is null");
        } else {
            String boltModelFilePath = TextBuilder.of(modelPath)
                .append(File.separator)
                .append(modelName)
                .append(".bolt")
                .toString();
            String sentencePieceModelPath = TextBuilder.of(modelPath)
                .append(File.separator)
                .append(modelName)
                .append(".model")
                .toString();
            String idBinModelFilePath = TextBuilder.of(modelPath)
                .append(File.separator)
                .append(modelName)
                .append(".bin")
                .toString();
            if (!checkPathExists(boltModelFilePath) || !checkPathExists(sentencePieceModelPath)
                || !checkPathExists(idBinModelFilePath)) {
                ready = false;
            }
        }
        if (!ready) {
            // lack of a model file.
            SmartLog.e("MLTranslate", "model file is not exist, prepareModel failed");
        } else {
            if (!loadedFlags.containsKey(modelName)) {
                if (loadedFlags.size() >= 1) {
                    loadedFlags.clear();
                    boltModels.clear();
                    sessions.clear();
                    idMatchers.clear();
                    release();
                }
            }

            boolean alreadyPrepared = false;
            if (loadedFlags.get(modelName) != null) {
                SmartLog.i("MLTranslate", "prepareModel already done");
                boltModel = boltModels.get(modelName);
                session = sessions.get(modelName);
                idMatcher = idMatchers.get(modelName);
                boolean needReLoadSegmenter = false;
                if (!isExtInit) {
                    segmenter = segmenters.get(modelName);
                    if (modelName.equalsIgnoreCase("translate-en_zh") && segmenter == null) {
                        needReLoadSegmenter = true;
                    }
                }
                if (boltModel != null && idMatcher != null && session != null && !needReLoadSegmenter) {
                    if (!isExtInit && modelName.equalsIgnoreCase("translate-en_zh")) {
                        isExtInit = loadSegmenter(modelPath, TextBuilder.of(modelPath)
                            .append(File.separator)
                            .append("..")
                            .append(File.separator)
                            .append("..")
                            .append(File.separator)
                            .append("..")
                            .append(File.separator)
                            .append("cache")
                            .toString(), modelName);
                    }
                    alreadyPrepared = true;
                } else {
                    SmartLog.i("MLTranslate", "The model object is lost. Create it again.");
                    release();
                }
            }
            if (!alreadyPrepared) {
                String cache = TextBuilder.of(modelPath)
                    .append(File.separator)
                    .append("..")
                    .append(File.separator)
                    .append("..")
                    .append(File.separator)
                    .append("..")
                    .append(File.separator)
                    .append("cache")
                    .toString();
                if (modelName.equalsIgnoreCase("translate-en_zh")) {
                    long start1 = System.currentTimeMillis();
                    isExtInit = loadSegmenter(modelPath, cache, modelName);
                    long end1 = System.currentTimeMillis();
                    SmartLog.i("TimePrint",
                        TextBuilder.of("BoltModelImpl: loadChineseSegment spend: ")
                            .append(end1 - start1)
                            .append(" ms")
                            .toString());
                }
                long start2 = System.currentTimeMillis();
                String boltModelFilePath = TextBuilder.of(modelPath)
                    .append(File.separator)
                    .append(modelName)
                    .append(".bolt")
                    .toString();
                if (!TextUtils.isEmpty(boltModelFilePath)) {
                    String[] names = new String[] {"nmt_words", "nmt_positions", "nmt_candidates"};
                    String[] outputNames = new String[] {"decoder_output", "decoder_attention"};
                    int[] sizeList = new int[] {1, 1, 1};
                    int[] strideList = new int[] {1, 1, 1};
                    int[] alignmentList = new int[] {1, 1, 1};
                    int[] shapeLimits = new int[] {128, 128, 128};
                    BoltModel.c[] typeList = new BoltModel.c[] {BoltModel.c.UINT32, BoltModel.c.UINT32,
                        BoltModel.c.UINT32};
                    BoltModel.b[] orderList = new BoltModel.b[] {BoltModel.b.NORMAL, BoltModel.b.NORMAL,
                        BoltModel.b.NORMAL};
                    boltModel = new BoltModel(boltModelFilePath, BoltModel.a.CPU_HIGH_PERFORMANCE, 3, names, sizeList,
                        shapeLimits, strideList, alignmentList, typeList, orderList, 2, outputNames);
                    boltModels.put(modelName, boltModel);
                }
                long end2 = System.currentTimeMillis();
                SmartLog.i("TimePrint",
                    TextBuilder.of("BoltModelImpl: loadBoltModel spend: ").append(end2 - start2).append(" ms").toString());
                long start3 = System.currentTimeMillis();
                String sentencePieceModelPath = TextBuilder.of(modelPath)
                    .append(File.separator)
                    .append(modelName)
                    .append(".model")
                    .toString();
                if (!TextUtils.isEmpty(sentencePieceModelPath)) {
                    session = new LocalTranslateSession();
                    session.loadModel(sentencePieceModelPath);
                    sessions.put(modelName, session);
                }
                long end3 = System.currentTimeMillis();
                SmartLog.i("TimePrint",
                    TextBuilder.of("BoltModelImpl: loadSentencePiece spend: ").append(end3 - start3).append(" ms").toString());
                long start4 = System.currentTimeMillis();
                String idBinModelFilePath = TextBuilder.of(modelPath)
                    .append(File.separator)
                    .append(modelName)
                    .append(".bin")
                    .toString();
                if (!TextUtils.isEmpty(idBinModelFilePath)) {
                    idMatcher = new IdMatcher(idBinModelFilePath);
                    idMatcher.a();
                    idMatchers.put(modelName, idMatcher);
                }
                long end4 = System.currentTimeMillis();
                SmartLog.i("TimePrint",
                    TextBuilder.of("BoltModelImpl: loadIdMatcher spend: ").append(end4 - start4).append(" ms").toString());
                loadedFlags.put(modelName, true);
            }
        }
        if (!ready) {
            return "";
        }

        this.targetLanguage = modelPath_;
        this.sourceLanguage = modelName_;
        String[] piecePreTokenizer;
        if ("th".equalsIgnoreCase(modelName_)) {
            piecePreTokenizer = text.split(" ");
        } else {
            LetterDigitChecker checker_ = new LetterDigitChecker();
            text = text.trim();
            StringBuilder sanitizedInput = new StringBuilder();
            for (int i = 0; i < text.length(); i += 1) {
                String ch = text.substring(i, i + 1);
                if (!LetterDigitChecker.controlPattern.matcher(ch).find()) {
                    if (LetterDigitChecker.whitespacePattern.matcher(ch).find()) {
                        ch = " ";
                    }
                    sanitizedInput.append(ch);
                }
            }
            String prepText = sanitizedInput.toString();
            boolean[] isAlnum = new boolean[prepText.length()];
            for (int i = 0; i < prepText.length(); i += 1) {
                String ch = prepText.substring(i, i + 1);
                isAlnum[i] = checker_.hasLetterOrDigit(ch);
            }
            int lastPoint = 0;
            List<String> preTexts = new ArrayList<>();
            for (int i = 1; i < isAlnum.length; i += 1) {
                if (isAlnum[i] != isAlnum[i - 1]) {
                    String subStr = prepText.substring(lastPoint, i);
                    if (!subStr.equals(" ") || lastPoint == 0) {
                        preTexts.add(subStr);
                    }
                    lastPoint = i;
                }
            }
            preTexts.add(prepText.substring(lastPoint));
            StringBuilder nonEmptyOutput = new StringBuilder();
            for (int i = 0; i < preTexts.size(); i++) {
                nonEmptyOutput.append(preTexts.get(i).replaceAll(" ", "▂"));
                if (i != preTexts.size() - 1) // 如果不是最后一个字符串，则添加空格
                {
                    nonEmptyOutput.append(" ");
                }
            }
            piecePreTokenizer = nonEmptyOutput.toString().split(" ");
        }
        StringBuilder sBuffer = new StringBuilder();
        for (String s : piecePreTokenizer) {
            sBuffer.append(s);
            sBuffer.append(" ");
        }
        String joinedTokens = sBuffer.toString();
        SmartLog.d("MLTranslate", "sentencePiece whole is " + joinedTokens);
        String joinedText = joinedTokens.replaceAll("\u0001", " ");
        String[] pieces = session.encodeAsPieces(joinedText);
        int nSegments = pieces.length;
        String threshold = "127";
        int maxSegmentPieces = Integer.parseInt(threshold);
        StringBuilder translateResult = new StringBuilder();
        if (nSegments > maxSegmentPieces) {
            SmartLog.i("BoltModelWrapper", "pieces too much! going to cut them");
        }
        // 划分情况1：每段尾部为一个独立token
        // 划分情况2：段尾含有标点
        // 划分情况4：下一段开头为一个独立的token
        int search_margin = 32;
        int search_begin = 0;
        int search_end;
        while (nSegments - search_begin > maxSegmentPieces) {
            search_end = -1;
            while (true) {
                if (search_begin + search_margin < pieces.length) {
                    boolean is_match_break = false;
                    for (char punctuation_char : PUNCTUATION) { // 情况2
                        if (search_begin + search_margin >= pieces.length) {
                            search_end = -1;
                            break;
                        }
                        int search_end_bound =
                            (pieces.length - search_begin - search_margin > maxSegmentPieces) ? (search_begin + search_margin + maxSegmentPieces)
                                : pieces.length;
                        search_end = search_begin + search_margin;
                        while (search_end < search_end_bound && !pieces[search_end].contains("" + punctuation_char)) {
                            search_end += 1;
                        }
                        if (search_end == search_end_bound) {
                            search_end = -1;
                        }
                        if (search_end != -1 && search_end - (search_begin + search_margin) < (maxSegmentPieces * 3 / 4)) {
                            is_match_break = true;
                            break;
                        }
                    }
                    if (is_match_break) {
                        break;
                    }
                    search_end = -1;
                    for (int search_index = search_begin + search_margin;
                         search_index < Math.min(pieces.length, search_begin + maxSegmentPieces);
                         search_index += 1) {
                        int piece_index = search_index;
                        if (pieces[piece_index].endsWith("▁")) { // 情况1
                            search_end = piece_index;
                            break;
                        }
                        if (pieces[piece_index].startsWith("▁") && piece_index != 0) { // 情况4
                            search_end = piece_index - 1;
                            break;
                        }
                    }
                    break;
                } else {
                    search_end = -1;
                    break;
                }
            }
            if (search_end == -1) {
                // 否则固定截取90个token
                search_end = search_begin + 90 - 1;
            }
            String[] subTokens = new String[search_end - search_begin + 1];
            System.arraycopy(pieces, search_begin, subTokens, 0, subTokens.length);
            translateResult.append(translatePieces(subTokens));
            search_begin = search_end + 1;
        }
        String[] subTokens = new String[nSegments - search_begin];
        System.arraycopy(pieces, search_begin, subTokens, 0, subTokens.length);
        translateResult.append(translatePieces(subTokens));
        return translateResult.toString();
    }

    public final String translatePieces(String[] pieces) {
        String[] pieces_bdu = new String[pieces.length];
        System.arraycopy(pieces, 0, pieces_bdu, 0, pieces.length);
        boolean hasNonBmp = false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pieces.length; i += 1) {
            String currPiece = pieces[i];
            int currLen = currPiece.codePointCount(0, currPiece.length());
            hasNonBmp = false;
            for (int j = 0; j < currLen; j += 1) {
                int codePoint = Character.codePointAt(currPiece, currPiece.offsetByCodePoints(0, j));
                hasNonBmp = hasNonBmp || !Character.isBmpCodePoint(codePoint);
            }
            if (hasNonBmp) {
                currPiece = "=SYMBOL=";
            }
            sb.append(currPiece);
            sb.append(" "); // 转化成空格呈现
            pieces[i] = currPiece;
        }
        int newLen = Math.min(pieces.length, 127);
        float[] rawInput1D = new float[newLen];
        StringBuilder pieceRecord = new StringBuilder();
        for (int i = 0; i < newLen; i++) {
            rawInput1D[i] = this.session.pieceToId(pieces[i]);
            pieceRecord.append(pieces[i]).append(" ");
        }
        int newWidth = rawInput1D.length + 1;
        float[][] x = new float[2][newWidth];
        for (int i = 0; i < newWidth; i++) {
            if (i == rawInput1D.length) {
                x[0][i] = 2.0f;
            } else {
                x[0][i] = rawInput1D[i];
            }
            x[1][i] = i;
        }
        float[] candidates;
        long start = System.currentTimeMillis();
        float[][] translatedId;
        if (boltModel == null) {
            SmartLog.e("MLTranslate", "translate fail because  BoltModel is null");
            translatedId = new float[0][0];
        } else {
            String source_lan = sourceLanguage;
            String target_lan = targetLanguage;
            int findBoltID = -1;
            if (source_lan.equalsIgnoreCase("zh") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 52001;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("ZH")) {
                findBoltID = 52000;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("FR")) {
                findBoltID = 42;
            } else if (source_lan.equalsIgnoreCase("FR") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 41;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("RU")) {
                findBoltID = 42;
            } else if (source_lan.equalsIgnoreCase("RU") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 41;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("IT")) {
                findBoltID = 42;
            } else if (source_lan.equalsIgnoreCase("IT") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 41;
            } else if ((source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("ES")) ||
                (source_lan.equalsIgnoreCase("ES") && target_lan.equalsIgnoreCase("EN")) ||
                (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("DE")) ||
                (source_lan.equalsIgnoreCase("DE") && target_lan.equalsIgnoreCase("EN"))) {
                findBoltID = 0;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("AR")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("AR") && target_lan.equalsIgnoreCase("en")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("en") && target_lan.equalsIgnoreCase("PT")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("PT") && target_lan.equalsIgnoreCase("en")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("TR")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("TR") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("JA")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("JA") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("TH")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("TH") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("DA")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("DA") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("FI")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("FI") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("KO")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("KO") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("MS")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("MS") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("PL")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("PL") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("NO")) {
                findBoltID = 40001;
            } else if (source_lan.equalsIgnoreCase("NO") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 40000;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("SV")) {
                findBoltID = 12;
            } else if (source_lan.equalsIgnoreCase("SV") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 11;
            } else if (source_lan.equalsIgnoreCase("EN") && target_lan.equalsIgnoreCase("NL")) {
                findBoltID = 40001;
            } else if (source_lan.equalsIgnoreCase("NL") && target_lan.equalsIgnoreCase("EN")) {
                findBoltID = 40000;
            }
            SmartLog.d("MLTranslate", "findBoltID: " + findBoltID);
            if (findBoltID == -1) {
                SmartLog.e("MLTranslate", TextBuilder.of("Bolt unSupport lanuguage ")
                    .append(sourceLanguage)
                    .append(" -> ")
                    .append(targetLanguage)
                    .toString());
                translatedId = new float[0][0];
            } else {
                float[] ids2str = idMatcher.a(x[0]);
                candidates = ids2str;
                float[][] infer_x = new float[3][Math.max(candidates.length, x[1].length + 1)];
                // 以单句的形式赋值
                infer_x[0][0] = findBoltID;
                infer_x[1][x[1].length] = x[1].length; // position
                System.arraycopy(x[0], 0, infer_x[0], 1, x[0].length);
                System.arraycopy(x[1], 0, infer_x[1], 0, x[1].length);
                System.arraycopy(candidates, 0, infer_x[2], 0, candidates.length);
                String[] names = new String[] {"nmt_words", "nmt_positions", "nmt_candidates"};
                int[] sizeList = new int[] {1, 1, 1};
                int[] strideList = new int[] {1, 1, 1};
                int[] alignmentList = new int[] {1, 1, 1};
                int[] shapeLimits = new int[] {x[1].length + 1, x[1].length + 1, candidates.length};
                BoltModel.c[] typeList = new BoltModel.c[] {BoltModel.c.UINT32, BoltModel.c.UINT32,
                    BoltModel.c.UINT32};
                BoltModel.b[] orderList = new BoltModel.b[] {BoltModel.b.NORMAL, BoltModel.b.NORMAL,
                    BoltModel.b.NORMAL};
                BoltResult boltResult = boltModel.Run(3, names, sizeList, shapeLimits, strideList, alignmentList,
                    typeList, orderList, infer_x);
                if (boltResult == null) {
                    translatedId = new float[0][0];
                } else {
                    translatedId = new float[2][];
                    translatedId[0] = new float[boltResult.getResultData()[0].length];
                    for (int temp = 0; temp < translatedId[0].length; temp++) {
                        int ori_id = (int) boltResult.getResultData()[0][temp];
                        translatedId[0][temp] = candidates[ori_id];
                    }
                    translatedId[1] = boltResult.getResultData()[1];
                }
            }
        }
        long end = System.currentTimeMillis();
        SmartLog.i("TimePrint",
            TextBuilder.of("BoltModelImpl: translate spend: ").append(end - start).append(" ms").toString());

        if (translatedId.length == 0) {
            return "";
        }
        int bval = Math.min(x[0].length * 2, translatedId[0].length);

        for (int i = 0; i < bval; i += 1) {
            if (translatedId[0][i] == 2.0f) {
                bval = i; // Get </s> index
                break;
            }
        }
        int[] mTransId = new int[bval];
        for (int i = 0; i < bval; i += 1) {
            mTransId[i] = (int) translatedId[0][i];
        }
        float[][] aligns = new float[mTransId.length][x[1].length + 1];
        float[] alignsScore = translatedId[1];
        for (int i = 0; i < mTransId.length; i += 1) {
            for (int j = 0; j < x[1].length + 1; j++) {
                aligns[i][j] = alignsScore[i * 128 + j];
            }
        }
        String result = session.decodeIds(mTransId);
        if ("ZH".equalsIgnoreCase(targetLanguage)) {
            result = result.replace(",", "，");
        }
        final float[][] alignsRaw =  aligns.clone();
        String[] translatedP =  result.split(" ");
        Map<String, String> p2OPairs = new HashMap<>();
        List<SymbolPair> sPairs = new ArrayList<>();
        for (int i = 0; i < translatedP.length; i++) {
            if ("=SYMBOL=".equals(translatedP[i])) {
                for (int j = 0; j < pieces.length; j++) {
                    if ("=SYMBOL=".equals(pieces[j])) {
                        SymbolPair pair = new SymbolPair(i, j);
                        sPairs.add(pair);
                    }
                }
            }
        }
        List<Integer> expectedIndexes = new ArrayList<>();
        List<Integer> expectedIndexesO = new ArrayList<>();
        for (int i = 0; i < sPairs.size(); i++) { // 如果翻译结果出现特殊符号
            int srcIndex = sPairs.get(i).srcIndex;
            int dstIndex = sPairs.get(i).dstIndex;
            if (expectedIndexes.indexOf(srcIndex) == -1 && expectedIndexesO.indexOf(dstIndex) == -1) {
                p2OPairs.put("" +  srcIndex, "" + dstIndex);
                expectedIndexes.add(srcIndex);
                expectedIndexesO.add(dstIndex);
            }
        }
        translatedP = result.split(" ");
        StringBuilder resultBuilder = new StringBuilder();
        String[] expectedP = {"=DATE=", "=NUM=", "=RANGE=", "=TIME=", "=SYMBOL=", "=QUANT="};
        for (int i = 0; i < translatedP.length; i++) {
            if (Arrays.asList(expectedP).indexOf(translatedP[i]) != -1) {
                String mappedValue = p2OPairs.get(String.valueOf(i));
                String content = null;
                if (mappedValue != null) {
                    content = pieces_bdu[Integer.parseInt(mappedValue)];
                }
                if (content == null) {
                    translatedP[i] = "";
                } else {
                    translatedP[i] = content;
                }
            }
            resultBuilder.append(translatedP[i]);
            resultBuilder.append(" ");
        }
        return resultBuilder.toString();
    }

    /**
     * load native library sentence_jni
     * @return true if load library success
     */
    public boolean loadNativeLibrary() {
        try {
            System.loadLibrary("sentence_jni");
            return true;
        } catch (UnsatisfiedLinkError error) {
            SmartLog.e("MLTranslate", TextBuilder.of("failed to load native library:").append(error.getMessage()).toString());
            return false;
        }
    }
}
