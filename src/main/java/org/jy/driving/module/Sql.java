/*
 * Builds SQLite query text for a driving-exam question bank and returns it for the caller to run.
 * One family reads the app_exam_* tables filtered by a tikuId substring that first passes through
 * escapeLiteral. The _V2 and _V3 family reads question, question_tag and tag filtered by a code
 * from subjectCodes. The signs methods read app_signs tables by fid. Integer arguments are
 * concatenated unchanged, and the only shared state is the constant map, so calls need no order.
 */
package org.jy.driving.module;

import java.util.HashMap;

public class Sql {
    // kmy 科目一
    // kms 科目四
    private static HashMap<String, String> subjectCodes = new HashMap<String, String>() {{
        put("kmy", "1");
        put("kms", "4");
    }};

    // 转义单引号，使值留在 SQL 字符串字面量内
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    // 顺序考试
    public static String getExamOrderby(String tikuId) {
        // The % on both sides keeps rows whose TikuID contains tikuId anywhere; rows sort by
        // SortID, with t1.taxi breaking ties.
        String sql = "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + escapeLiteral(tikuId) + "%' \n" +
                "ORDER BY SortID, t1.taxi";
        return sql;
    }

    // 顺序考试
    public static String getExamOrderby_V2(String subject) {
        return "SELECT * FROM 'question' WHERE subject = " + subjectCodes.get(subject);
    }

    // 随机考试
    public static String getExamRandom(String tikuId) {
        String sql = "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + escapeLiteral(tikuId) + "%' \n" +
                "ORDER BY RANDOM()";
        return sql;
    }

    // 随机考试
    public static String getExamRandom_V2(String subject) {
        return "SELECT * FROM 'question' WHERE subject = " + subjectCodes.get(subject) + " ORDER BY RANDOM()";
    }

    // 专项考试
    public static String getExamSpecial(String tikuId, int specialId) {
        // Worked GLOB case: SpecialID 5,15 becomes x5,15x, so specialId 15 matches through ,15x
        // while 1 fails because a digit follows it; the x padding lets the first and last ids in
        // the list match too.
        String sql = "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + escapeLiteral(tikuId) + "%' \n" +
                // SpecialID lists ids: the id must stand whole, between non-digits, so 5 does not match 15
                "AND ('x' || SpecialID || 'x') GLOB '*[^0-9]" + specialId + "[^0-9]*' \n" +
                "ORDER BY SortID, t1.taxi";
        return sql;
    }

    // 专项考试列表
    public static String getExamSpecialList(String tikuId) {
        // Joins each base row to every app_exam_zx row whose SpeID appears in its SpecialID list,
        // using the same padded GLOB with the pattern built per row, then counts rows per SpeID.
        // Unmatched rows get a null SpeID, so SpeID != 215 is not true and they drop out.
        String sql = "SELECT t3.*, COUNT(*) count FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_zx' t3 ON ('x'||t2.SpecialID||'x') GLOB '*[^0-9]'||t3.SpeID||'[^0-9]*' \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND SpeID != 215 \n" +
                "AND TikuID LIKE '%" + escapeLiteral(tikuId) + "%' \n" +
                "GROUP BY SpeID";
        return sql;
    }

    // 专项考试列表
    public static String getExamSpecialList_V2(String subject) {
        // Counts question_tag links per tag_id for one subject, returning each tag's id and name
        // beside the count.
        String sql = "SELECT t.tag_id tagId,ta.`name`,\n" +
                "COUNT(*) COUNT\n" +
                "FROM question_tag t \n"
                + "LEFT JOIN question q ON t.question_id = q.questionId\n" +
                "LEFT JOIN tag ta ON t.`tag_id`=ta.`id`\n" +
                "WHERE `subject` = " + subjectCodes.get(subject)
                + "\nGROUP BY tag_id";
        return sql;
    }

    // 专项考试
    public static String getExamSpecial_V2(String subject, int tagId) {
        String sql = "SELECT t1.* FROM 'question' t1 LEFT JOIN 'question_tag' t2 ON t1.questionId = t2.question_id WHERE t1.subject = "
                + subjectCodes.get(subject) + " AND t2.tag_id = " + tagId;
        return sql;
    }

    /**
     * Adds RANDOM() order and LIMIT 0,count, which SQLite reads as offset 0 then count rows; count
     * 10 over 25 matching questions returns 10 of them.
     */
    public static String getExamSpecial_V3(String subject, int tagId, int count) {
        String sql = "SELECT t1.* FROM 'question' t1 LEFT JOIN 'question_tag' t2 ON t1.questionId = t2.question_id WHERE t1.subject = "
                + subjectCodes.get(subject) + " AND t2.tag_id = " + tagId + " ORDER BY RANDOM() LIMIT 0," + count;
        return sql;
    }

    // 模拟考试
    public static String getExamVirtual(String tikuId, int optionType, int count) {
        // Adds an optionType match to the tikuId filters and returns at most count random rows.
        String sql = "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + escapeLiteral(tikuId) + "%' \n" +
                "AND optionType = " + optionType + " \n" +
                "ORDER BY RANDOM() \n" +
                "LIMIT 0, " + count;
        return sql;
    }

    // 模拟考试
    public static String getExamVirtual_V2(String subject, int optionType, int count) {
        return "SELECT * FROM 'question' WHERE subject = " + subjectCodes.get(subject) + " AND optionType = " + optionType + " ORDER BY RANDOM() LIMIT 0," + count;
    }

    // 交通标志图片
    public static String getSigns(int fid) {
        // fid goes in as a bare number, and rows come back in ascending id order.
        String sql = "SELECT * FROM 'app_signs' where fid=" + fid + " ORDER BY id";
        return sql;
    }

    // 交通标志
    public static String getSignsDetail(int fid) {
        String sql = "SELECT * FROM 'app_signs_detail' WHERE fid = " + fid + " ORDER BY id";
        return sql;
    }
}
