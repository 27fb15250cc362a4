/*
 * Holds two kinds of fixed integer data for the rest of the program: named int constants with
 * small values from 0 up to 66, and named int arrays whose elements are large positive ints. There
 * are no methods and no instance state, so callers read the fields directly. No call order is
 * needed beyond the JVM initializing the class the first time an array field is read. The int
 * constants are compile-time constants, so javac copies their values into every class that names
 * them. The arrays are built once during class initialization, and all readers share those same
 * instances. Many constants repeat a value and several arrays repeat contents, so neither a number
 * nor an array position identifies a single name.
 */
package app.resources;

/**
 * The class is declared final and has no constructor, so Java supplies a public no-argument one.
 * An instance made with it carries no data, since every member is static. Reading one of the int
 * constants does not initialize this class, because the number is already inlined at the use site;
 * only reading an array field runs the static initializer.
 */
public final class ResourceIds {
    /**
     * Each ATTR_ field is a static final int set from a literal, which makes it a constant
     * expression. The compiler substitutes the number wherever the name appears, so changing a
     * value here reaches already compiled callers only after they are rebuilt. Because they are
     * constant expressions, these names can serve as switch case labels or annotation values,
     * which the arrays below cannot.
     */
    public static final int ATTR_A0 = 2;
    public static final int ATTR_A1 = 3;
    /**
     * ATTR_A2 and ATTR_A6 both hold 7, so a comparison against these names cannot tell which one
     * was meant. Using both as case labels in one switch fails to compile with a duplicate label.
     * The same clash holds for ATTR_B2 and ATTR_B6 at 8 and for ATTR_C2 and ATTR_C6 at 9.
     */
    public static final int ATTR_A2 = 7;
    public static final int ATTR_A3 = 5;
    public static final int ATTR_A4 = 1;
    /**
     * Zero is the value of many constants, including ATTR_A5, ATTR_B7, ATTR_F, ATTR_U, ATTR_X and
     * ATTR_J2. A test such as value == 0 therefore matches all of them at once, and 0 cannot mark
     * that no constant was chosen.
     */
    public static final int ATTR_A5 = 0;
    public static final int ATTR_A6 = 7;
    /**
     * The 8-suffixed names form a run that steps by one: ATTR_a8 is 23 and each lowercase letter
     * adds one up to ATTR_z8 at 48. ATTR_A8 continues at 49, up to ATTR_H8 at 56. Code that
     * derives one of these from another by adding an offset depends on this unbroken stretch, for
     * example ATTR_a8 + 26 giving 49.
     */
    public static final int ATTR_A8 = 49;
    public static final int ATTR_B0 = 3;
    public static final int ATTR_B1 = 4;
    public static final int ATTR_B2 = 8;
    public static final int ATTR_B3 = 6;
    public static final int ATTR_B4 = 2;
    public static final int ATTR_B5 = 1;
    public static final int ATTR_B6 = 8;
    public static final int ATTR_B7 = 0;
    public static final int ATTR_B8 = 50;
    public static final int ATTR_C0 = 4;
    public static final int ATTR_C1 = 5;
    public static final int ATTR_C2 = 9;
    public static final int ATTR_C3 = 7;
    public static final int ATTR_C4 = 3;
    public static final int ATTR_C5 = 2;
    public static final int ATTR_C6 = 9;
    public static final int ATTR_C8 = 51;
    public static final int ATTR_D0 = 5;
    public static final int ATTR_D1 = 6;
    public static final int ATTR_D2 = 10;
    public static final int ATTR_D3 = 8;
    public static final int ATTR_D4 = 4;
    public static final int ATTR_D5 = 3;
    /**
     * The 7-suffixed names restart more than once. ATTR_D7 is 0 and the uppercase names climb to
     * ATTR_Z7 at 22. ATTR_a7 restarts at 14 and climbs to ATTR_l7 at 25, and ATTR_n7 drops to 0
     * again. As a result ATTR_D7 equals ATTR_n7, and ATTR_Z7 equals ATTR_i7 at 22.
     */
    public static final int ATTR_D7 = 0;
    public static final int ATTR_D8 = 52;
    public static final int ATTR_E0 = 6;
    public static final int ATTR_E1 = 7;
    public static final int ATTR_E2 = 11;
    public static final int ATTR_E3 = 9;
    /**
     * ATTR_D4 is 4 and ATTR_E4 is 6, so the 4-suffixed run skips 5 at this point. The letter
     * before the suffix gives no safe way to compute a neighbour's value.
     */
    public static final int ATTR_E4 = 6;
    public static final int ATTR_E5 = 4;
    public static final int ATTR_E7 = 1;
    public static final int ATTR_E8 = 53;
    /**
     * ATTR_F starts a run of single-letter names counting from 0: F is 0, G is 1, and so on up to
     * ATTR_Q at 11. Later single-letter runs start again at 0, with ATTR_U at 0, ATTR_X at 0,
     * ATTR_l at 0 and ATTR_v at 0, so the letter alone does not fix the value.
     */
    public static final int ATTR_F = 0;
    public static final int ATTR_F0 = 7;
    public static final int ATTR_F1 = 8;
    public static final int ATTR_F2 = 12;
    public static final int ATTR_F3 = 10;
    public static final int ATTR_F4 = 7;
    public static final int ATTR_F5 = 5;
    public static final int ATTR_F7 = 2;
    public static final int ATTR_F8 = 54;
    public static final int ATTR_G = 1;
    public static final int ATTR_G0 = 8;
    public static final int ATTR_G1 = 9;
    /**
     * ATTR_G2 is 15 while ATTR_F2 is 12, so 13 and 14 are skipped in the 2-suffixed run, and
     * ATTR_H2 resumes the step of one at 16.
     */
    public static final int ATTR_G2 = 15;
    public static final int ATTR_G3 = 11;
    public static final int ATTR_G4 = 8;
    public static final int ATTR_G5 = 6;
    public static final int ATTR_G7 = 3;
    public static final int ATTR_G8 = 55;
    public static final int ATTR_H = 2;
    public static final int ATTR_H0 = 9;
    public static final int ATTR_H1 = 10;
    public static final int ATTR_H2 = 16;
    public static final int ATTR_H3 = 12;
    public static final int ATTR_H4 = 9;
    public static final int ATTR_H5 = 7;
    public static final int ATTR_H7 = 4;
    public static final int ATTR_H8 = 56;
    public static final int ATTR_I = 3;
    public static final int ATTR_I0 = 10;
    public static final int ATTR_I1 = 11;
    public static final int ATTR_I3 = 13;
    public static final int ATTR_I4 = 10;
    public static final int ATTR_I5 = 8;
    public static final int ATTR_I7 = 5;
    /**
     * ATTR_I8 is 59, not 57, so the 8-suffixed run jumps by three after ATTR_H8 at 56, and no
     * constant in this class holds 57 or 58. For example, ATTR_A8 + 8 gives 57, which matches no
     * name. From I8 on, the letters again step by one, up to ATTR_P8 at 66.
     */
    public static final int ATTR_I8 = 59;
    public static final int ATTR_J = 4;
    public static final int ATTR_J0 = 11;
    public static final int ATTR_J1 = 12;
    /**
     * ATTR_J2 drops back to 0 after ATTR_H2 at 16, and ATTR_O2, ATTR_P2 and ATTR_Q2 follow as 0, 1
     * and 2. So the value 2 now belongs to ATTR_Q2 as well as to ATTR_A0, ATTR_H and others, and
     * one number can stand for names from several families.
     */
    public static final int ATTR_J2 = 0;
    public static final int ATTR_J3 = 14;
    public static final int ATTR_J5 = 9;
    public static final int ATTR_J7 = 6;
    public static final int ATTR_J8 = 60;
    public static final int ATTR_K = 5;
    public static final int ATTR_K0 = 12;
    public static final int ATTR_K1 = 13;
    public static final int ATTR_K3 = 15;
    public static final int ATTR_K5 = 10;
    public static final int ATTR_K7 = 7;
    public static final int ATTR_K8 = 61;
    public static final int ATTR_L = 6;
    public static final int ATTR_L0 = 13;
    public static final int ATTR_L1 = 14;
    public static final int ATTR_L3 = 16;
    public static final int ATTR_L5 = 11;
    public static final int ATTR_L7 = 8;
    public static final int ATTR_L8 = 62;
    public static final int ATTR_M = 7;
    public static final int ATTR_M0 = 14;
    public static final int ATTR_M1 = 15;
    public static final int ATTR_M3 = 19;
    public static final int ATTR_M4 = 0;
    public static final int ATTR_M5 = 12;
    public static final int ATTR_M6 = 0;
    public static final int ATTR_M7 = 9;
    public static final int ATTR_M8 = 63;
    public static final int ATTR_N = 8;
    public static final int ATTR_N0 = 15;
    public static final int ATTR_N1 = 16;
    public static final int ATTR_N3 = 20;
    public static final int ATTR_N4 = 1;
    public static final int ATTR_N5 = 13;
    public static final int ATTR_N6 = 1;
    public static final int ATTR_N7 = 10;
    public static final int ATTR_N8 = 64;
    public static final int ATTR_O = 9;
    public static final int ATTR_O0 = 16;
    public static final int ATTR_O1 = 17;
    public static final int ATTR_O2 = 0;
    public static final int ATTR_O3 = 21;
    public static final int ATTR_O6 = 2;
    public static final int ATTR_O7 = 11;
    public static final int ATTR_O8 = 65;
    public static final int ATTR_P = 10;
    public static final int ATTR_P0 = 17;
    public static final int ATTR_P1 = 18;
    public static final int ATTR_P2 = 1;
    public static final int ATTR_P4 = 0;
    public static final int ATTR_P6 = 3;
    public static final int ATTR_P7 = 12;
    public static final int ATTR_P8 = 66;
    public static final int ATTR_Q = 11;
    public static final int ATTR_Q0 = 18;
    public static final int ATTR_Q1 = 19;
    public static final int ATTR_Q2 = 2;
    public static final int ATTR_Q3 = 0;
    public static final int ATTR_Q4 = 1;
    public static final int ATTR_Q6 = 4;
    public static final int ATTR_Q7 = 13;
    /**
     * From ATTR_A0 at 2 to ATTR_Z0 at 27, the uppercase 0-suffixed names rise by exactly one per
     * letter. ATTR_R0 is 19 because R is the eighteenth letter: 2 + 17 = 19. The lowercase names
     * do not extend this run, since ATTR_a0 is 3 rather than 28, equal to ATTR_B0.
     */
    public static final int ATTR_R0 = 19;
    public static final int ATTR_R1 = 20;
    public static final int ATTR_R3 = 1;
    public static final int ATTR_R6 = 5;
    public static final int ATTR_R7 = 14;
    public static final int ATTR_R8 = 0;
    public static final int ATTR_S0 = 20;
    public static final int ATTR_S1 = 21;
    public static final int ATTR_S3 = 2;
    public static final int ATTR_S4 = 0;
    public static final int ATTR_S6 = 6;
    public static final int ATTR_S7 = 15;
    public static final int ATTR_S8 = 1;
    public static final int ATTR_T0 = 21;
    public static final int ATTR_T1 = 22;
    public static final int ATTR_T4 = 1;
    public static final int ATTR_T6 = 7;
    public static final int ATTR_T7 = 16;
    public static final int ATTR_T8 = 2;
    public static final int ATTR_U = 0;
    public static final int ATTR_U0 = 22;
    public static final int ATTR_U1 = 23;
    public static final int ATTR_U3 = 1;
    public static final int ATTR_U4 = 2;
    public static final int ATTR_U6 = 8;
    public static final int ATTR_U7 = 17;
    public static final int ATTR_V = 1;
    public static final int ATTR_V0 = 23;
    public static final int ATTR_V3 = 2;
    public static final int ATTR_V4 = 3;
    public static final int ATTR_V6 = 9;
    public static final int ATTR_V7 = 18;
    public static final int ATTR_W0 = 24;
    public static final int ATTR_W1 = 0;
    public static final int ATTR_W3 = 3;
    public static final int ATTR_W4 = 4;
    public static final int ATTR_W5 = 0;
    public static final int ATTR_W6 = 10;
    public static final int ATTR_W7 = 19;
    public static final int ATTR_X = 0;
    public static final int ATTR_X0 = 25;
    public static final int ATTR_X1 = 1;
    public static final int ATTR_X3 = 4;
    public static final int ATTR_X4 = 5;
    public static final int ATTR_X6 = 11;
    public static final int ATTR_X7 = 20;
    public static final int ATTR_Y = 1;
    public static final int ATTR_Y0 = 26;
    public static final int ATTR_Y3 = 6;
    public static final int ATTR_Y6 = 12;
    public static final int ATTR_Y7 = 21;
    public static final int ATTR_Z = 2;
    public static final int ATTR_Z0 = 27;
    public static final int ATTR_Z3 = 7;
    public static final int ATTR_Z4 = 0;
    public static final int ATTR_Z6 = 13;
    public static final int ATTR_Z7 = 22;
    /**
     * ATTR_a1 at 28 continues a run of lowercase 1-suffixed values that climbs by one up to
     * ATTR_j1 at 37. The uppercase run ends at ATTR_U1 with 23, so 24 to 27 are not used by any
     * 1-suffixed name.
     */
    public static final int ATTR_a0 = 3;
    public static final int ATTR_a1 = 28;
    public static final int ATTR_a4 = 8;
    public static final int ATTR_a5 = 1;
    public static final int ATTR_a7 = 14;
    public static final int ATTR_a8 = 23;
    public static final int ATTR_b0 = 4;
    public static final int ATTR_b1 = 29;
    public static final int ATTR_b4 = 9;
    public static final int ATTR_b5 = 2;
    public static final int ATTR_b7 = 15;
    public static final int ATTR_b8 = 24;
    public static final int ATTR_c0 = 5;
    public static final int ATTR_c1 = 30;
    public static final int ATTR_c6 = 0;
    public static final int ATTR_c7 = 16;
    public static final int ATTR_c8 = 25;
    public static final int ATTR_d0 = 6;
    public static final int ATTR_d1 = 31;
    public static final int ATTR_d4 = 0;
    public static final int ATTR_d5 = 0;
    public static final int ATTR_d7 = 17;
    public static final int ATTR_d8 = 26;
    public static final int ATTR_e0 = 7;
    public static final int ATTR_e1 = 32;
    public static final int ATTR_e4 = 1;
    public static final int ATTR_e5 = 1;
    public static final int ATTR_e7 = 18;
    public static final int ATTR_e8 = 27;
    public static final int ATTR_f0 = 8;
    public static final int ATTR_f1 = 33;
    public static final int ATTR_f4 = 2;
    public static final int ATTR_f5 = 2;
    public static final int ATTR_f6 = 0;
    public static final int ATTR_f7 = 19;
    public static final int ATTR_f8 = 28;
    public static final int ATTR_g0 = 9;
    public static final int ATTR_g1 = 34;
    public static final int ATTR_g4 = 3;
    public static final int ATTR_g6 = 1;
    public static final int ATTR_g7 = 20;
    public static final int ATTR_g8 = 29;
    public static final int ATTR_h0 = 10;
    public static final int ATTR_h1 = 35;
    public static final int ATTR_h4 = 4;
    public static final int ATTR_h5 = 0;
    public static final int ATTR_h6 = 2;
    public static final int ATTR_h7 = 21;
    public static final int ATTR_h8 = 30;
    public static final int ATTR_i0 = 11;
    public static final int ATTR_i1 = 36;
    public static final int ATTR_i3 = 0;
    public static final int ATTR_i4 = 5;
    public static final int ATTR_i5 = 1;
    public static final int ATTR_i6 = 3;
    public static final int ATTR_i7 = 22;
    public static final int ATTR_i8 = 31;
    public static final int ATTR_j0 = 12;
    public static final int ATTR_j1 = 37;
    public static final int ATTR_j3 = 1;
    public static final int ATTR_j4 = 6;
    public static final int ATTR_j6 = 4;
    public static final int ATTR_j7 = 23;
    public static final int ATTR_j8 = 32;
    public static final int ATTR_k0 = 13;
    /**
     * ATTR_k1 is 39, so the 1-suffixed run skips 38 after ATTR_j1 at 37. ATTR_a1 + 10 gives 38,
     * which no 1-suffixed name holds; the only constant at 38 is ATTR_p8.
     */
    public static final int ATTR_k1 = 39;
    public static final int ATTR_k2 = 0;
    public static final int ATTR_k3 = 2;
    public static final int ATTR_k4 = 7;
    public static final int ATTR_k6 = 5;
    public static final int ATTR_k7 = 24;
    public static final int ATTR_k8 = 33;
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 14;
    public static final int ATTR_l1 = 40;
    public static final int ATTR_l2 = 2;
    public static final int ATTR_l3 = 3;
    public static final int ATTR_l4 = 8;
    public static final int ATTR_l6 = 6;
    public static final int ATTR_l7 = 25;
    public static final int ATTR_l8 = 34;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 15;
    public static final int ATTR_m1 = 41;
    public static final int ATTR_m2 = 3;
    public static final int ATTR_m4 = 9;
    public static final int ATTR_m6 = 7;
    public static final int ATTR_m8 = 35;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 16;
    public static final int ATTR_n2 = 4;
    public static final int ATTR_n6 = 8;
    public static final int ATTR_n7 = 0;
    public static final int ATTR_n8 = 36;
    public static final int ATTR_o = 3;
    public static final int ATTR_o0 = 17;
    public static final int ATTR_o2 = 5;
    public static final int ATTR_o3 = 0;
    public static final int ATTR_o4 = 0;
    public static final int ATTR_o6 = 9;
    public static final int ATTR_o7 = 1;
    public static final int ATTR_o8 = 37;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 18;
    public static final int ATTR_p3 = 1;
    public static final int ATTR_p4 = 1;
    public static final int ATTR_p7 = 2;
    public static final int ATTR_p8 = 38;
    public static final int ATTR_q = 5;
    public static final int ATTR_q0 = 19;
    public static final int ATTR_q1 = 0;
    public static final int ATTR_q2 = 0;
    public static final int ATTR_q3 = 2;
    public static final int ATTR_q4 = 2;
    public static final int ATTR_q7 = 3;
    public static final int ATTR_q8 = 39;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 20;
    public static final int ATTR_r1 = 1;
    public static final int ATTR_r2 = 1;
    public static final int ATTR_r3 = 3;
    public static final int ATTR_r4 = 3;
    public static final int ATTR_r7 = 4;
    public static final int ATTR_r8 = 40;
    public static final int ATTR_s = 7;
    public static final int ATTR_s3 = 4;
    public static final int ATTR_s4 = 4;
    public static final int ATTR_s7 = 5;
    public static final int ATTR_s8 = 41;
    public static final int ATTR_t1 = 0;
    public static final int ATTR_t2 = 0;
    public static final int ATTR_t3 = 5;
    public static final int ATTR_t4 = 5;
    public static final int ATTR_t6 = 0;
    public static final int ATTR_t7 = 6;
    public static final int ATTR_t8 = 42;
    public static final int ATTR_u1 = 1;
    public static final int ATTR_u2 = 1;
    public static final int ATTR_u4 = 6;
    public static final int ATTR_u5 = 0;
    public static final int ATTR_u6 = 1;
    public static final int ATTR_u7 = 7;
    public static final int ATTR_u8 = 43;
    /**
     * Names sharing a letter do not share a pattern. With no suffix and then suffixes 0 through 8,
     * the v-prefixed constants are 0, 3, 2, 2, 0, 7, 1, 2, 8 and 44. The suffix is therefore not
     * an offset from the letter's value, and ATTR_v and ATTR_v3 are equal.
     */
    public static final int ATTR_v = 0;
    public static final int ATTR_v0 = 3;
    public static final int ATTR_v1 = 2;
    public static final int ATTR_v2 = 2;
    public static final int ATTR_v3 = 0;
    public static final int ATTR_v4 = 7;
    public static final int ATTR_v5 = 1;
    public static final int ATTR_v6 = 2;
    public static final int ATTR_v7 = 8;
    public static final int ATTR_v8 = 44;
    public static final int ATTR_w = 1;
    public static final int ATTR_w2 = 3;
    public static final int ATTR_w3 = 1;
    public static final int ATTR_w4 = 11;
    public static final int ATTR_w5 = 2;
    public static final int ATTR_w6 = 3;
    public static final int ATTR_w7 = 9;
    public static final int ATTR_w8 = 45;
    public static final int ATTR_x = 2;
    public static final int ATTR_x1 = 0;
    public static final int ATTR_x2 = 4;
    public static final int ATTR_x3 = 2;
    public static final int ATTR_x4 = 12;
    public static final int ATTR_x5 = 3;
    public static final int ATTR_x6 = 4;
    public static final int ATTR_x7 = 10;
    public static final int ATTR_x8 = 46;
    public static final int ATTR_y0 = 0;
    public static final int ATTR_y1 = 1;
    public static final int ATTR_y2 = 5;
    public static final int ATTR_y3 = 3;
    public static final int ATTR_y5 = 4;
    public static final int ATTR_y6 = 5;
    public static final int ATTR_y7 = 12;
    public static final int ATTR_y8 = 47;
    public static final int ATTR_z0 = 1;
    public static final int ATTR_z1 = 2;
    public static final int ATTR_z2 = 6;
    public static final int ATTR_z3 = 4;
    public static final int ATTR_z4 = 0;
    public static final int ATTR_z6 = 6;
    public static final int ATTR_z7 = 14;
    public static final int ATTR_z8 = 48;
    /**
     * Unlike the ints above, an array field is not a constant expression. Its initializer runs
     * when the class is initialized, and every reader gets the same array object. final fixes only
     * the reference, so an element written by any caller is seen by all others, and the contents
     * must be treated as read-only. This array has 29 elements with valid indexes 0 to 28. Its
     * values ascend, so java.util.Arrays.binarySearch can find one; for 2130968950 it returns 12.
     */
    public static final int[] STYLEABLE_a = {2130968644, 2130968651, 2130968652, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968889, 2130968916, 2130968917, 2130968950, 2130969070, 2130969077, 2130969083, 2130969084, 2130969088, 2130969102, 2130969127, 2130969244, 2130969444, 2130969501, 2130969523, 2130969524, 2130969632, 2130969636, 2130969760, 2130969774};
    /**
     * STYLEABLE_b holds the single value 16842931, so index 0 is its only valid position. The same
     * value also sits at index 0 of STYLEABLE_f2, STYLEABLE_e3 and STYLEABLE_P5.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * STYLEABLE_d is empty: its length is 0, any index throws ArrayIndexOutOfBoundsException, and
     * a loop over it runs zero times. It is a separate object from STYLEABLE_y, which is also
     * empty. Comparing the two with == gives false, while java.util.Arrays.equals gives true.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * Five of the six values here also appear in STYLEABLE_a, in the same order but at other
     * positions. For example, 2130969070 is at index 3 here and at index 13 in STYLEABLE_a. The
     * value at index 2, 2130968784, does not occur in STYLEABLE_a at all, so an index computed for
     * one array cannot be reused on the other.
     */
    public static final int[] STYLEABLE_e = {2130968644, 2130968651, 2130968784, 2130969070, 2130969636, 2130969774};
    public static final int[] STYLEABLE_f = {2130968980, 2130969108};
    public static final int[] STYLEABLE_g = {16842994, 2130968704, 2130968707, 2130969233, 2130969234, 2130969439, 2130969583, 2130969589};
    /**
     * STYLEABLE_h has the same six elements, in the same order, as STYLEABLE_F6 further down, yet
     * the two are separate objects. A write into one leaves the other unchanged, and == between
     * them is false.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    /**
     * 16843161 opens this array at index 0, is the only element of STYLEABLE_G6, and sits at index
     * 1 of STYLEABLE_i. A lookup for this value must therefore use the position that belongs to
     * the array being read.
     */
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130968950, 2130968981, 2130969223, 2130969224, 2130969622};
    public static final int[] STYLEABLE_t = {2130969613, 2130969614, 2130969618, 2130969619};
    public static final int[] STYLEABLE_u = {2130969220, 2130969221, 2130969222};
    public static final int[] STYLEABLE_y = new int[0];
    public static final int[] STYLEABLE_z = {16843033, 2130969603, 2130969758, 2130969759};
    public static final int[] STYLEABLE_A = {16843074, 2130969754, 2130969755, 2130969756};
    public static final int[] STYLEABLE_B = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 16842804 sits at index 0 here and also opens STYLEABLE_B, STYLEABLE_x0, STYLEABLE_Q8,
     * STYLEABLE_V8 and STYLEABLE_c5. In the arrays shown, the values near 16.8 million come before
     * those near 2.13 billion, because each of these arrays is in ascending order.
     */
    public static final int[] STYLEABLE_C = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934, 2130968935, 2130968936, 2130968937, 2130968954, 2130969012, 2130969048, 2130969057, 2130969154, 2130969226, 2130969686, 2130969735};
    /**
     * The values ascend but are not contiguous: 2130968577 at index 2 steps by one to 2130968589
     * at index 14, and the next value is 2130968591. A search with java.util.Arrays.binarySearch
     * for the missing 2130968590 therefore returns -16, the negative form of insertion point 15.
     */
    public static final int[] STYLEABLE_D = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968615, 2130968616, 2130968617, 2130968618, 2130968637, 2130968677, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968709, 2130968710, 2130968728, 2130968739, 2130968797, 2130968798, 2130968799, 2130968801, 2130968802, 2130968803, 2130968804, 2130968822, 2130968824, 2130968835, 2130968861, 2130968907, 2130968912, 2130968913, 2130968919, 2130968924, 2130968941, 2130968942, 2130968946, 2130968947, 2130968949, 2130969083, 2130969100, 2130969229, 2130969230, 2130969231, 2130969232, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969473, 2130969474, 2130969475, 2130969500, 2130969502, 2130969528, 2130969530, 2130969531, 2130969532, 2130969553, 2130969556, 2130969558, 2130969559, 2130969600, 2130969601, 2130969648, 2130969709, 2130969711, 2130969712, 2130969713, 2130969715, 2130969716, 2130969717, 2130969718, 2130969724, 2130969725, 2130969777, 2130969778, 2130969780, 2130969781, 2130969816, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835};
    public static final int[] STYLEABLE_E = {2130968645, 2130968655, 2130968656, 2130968658, 2130968659, 2130968660, 2130969085, 2130969086, 2130969314, 2130969452, 2130969814, 2130969815};
    public static final int[] STYLEABLE_R = {16843065, 2130969075, 2130969103, 2130969377, 2130969575, 2130969577, 2130969789, 2130969792, 2130969797};
    public static final int[] STYLEABLE_S = {2130968653, 2130968950, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969078, 2130969371, 2130969443, 2130969466, 2130969468, 2130969469, 2130969538};
    public static final int[] STYLEABLE_T = {16843072, 2130969121};
    public static final int[] STYLEABLE_W = {16843039, 16843040, 16843840, 2130968653, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969064, 2130969266, 2130969267, 2130969268, 2130969466, 2130969468, 2130969469, 2130969472, 2130969562, 2130969570};
    public static final int[] STYLEABLE_s0 = {2130968623};
    public static final int[] STYLEABLE_t0 = {2130969527, 2130969573};
    public static final int[] STYLEABLE_u0 = {16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968852, 2130968853, 2130968855, 2130968856, 2130968858};
    public static final int[] STYLEABLE_w0 = {16843016, 2130968725, 2130968726, 2130968727};
    public static final int[] STYLEABLE_x0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968731, 2130968732, 2130968736, 2130968737, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756, 2130968757, 2130968759, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968966, 2130969076, 2130969089, 2130969094, 2130969542, 2130969562, 2130969570, 2130969579, 2130969726, 2130969737};
    public static final int[] STYLEABLE_n1 = {2130968730, 2130968751, 2130968752, 2130968753, 2130969560, 2130969590, 2130969592};
    public static final int[] STYLEABLE_o1 = {2130969104, 2130969106, 2130969107};
    public static final int[] STYLEABLE_p1 = {2130968773, 2130968776};
    public static final int[] STYLEABLE_s1 = {2130968774, 2130969297, 2130969561};
    public static final int[] STYLEABLE_w1 = {2130968788, 2130968789, 2130968790, 2130968859, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968997, 2130969059, 2130969319, 2130969548, 2130969550, 2130969623, 2130969760, 2130969762, 2130969763, 2130969770, 2130969773, 2130969776};
    public static final int[] STYLEABLE_V1 = {2130969164, 2130969165};
    public static final int[] STYLEABLE_Y1 = {16843173, 16843551, 16844359, 2130968624, 2130969150};
    public static final int[] STYLEABLE_Z1 = {16843015, 2130968701, 2130968711, 2130968712};
    /**
     * STYLEABLE_a2 and STYLEABLE_d2 below share most values but not positions. d2 inserts 16843189
     * and 16843190 after 16843072, so 16843551 is at index 13 here and at index 15 there. d2 also
     * inserts 2130968905, which shifts the later values by three, so an index taken from one array
     * must not be applied to the other.
     */
    public static final int[] STYLEABLE_a2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968662, 2130968663, 2130968664, 2130968723, 2130968842, 2130968928, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969420, 2130969421, 2130969481, 2130969489, 2130969801, 2130969803, 2130969817};
    public static final int[] STYLEABLE_b2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968723, 2130968839, 2130968842, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969158, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969219};
    public static final int[] STYLEABLE_c2 = {2130968844, 2130969493};
    /**
     * STYLEABLE_d2 ends at 2130969803. STYLEABLE_a2 has one more value after that, 2130969817,
     * which does not appear here, so reading that extra position past this array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968662, 2130968663, 2130968664, 2130968723, 2130968842, 2130968905, 2130968928, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969420, 2130969421, 2130969481, 2130969489, 2130969801, 2130969803};
    public static final int[] STYLEABLE_e2 = {2130969149, 2130969621};
    public static final int[] STYLEABLE_f2 = {16842931, 2130969161, 2130969162, 2130969163, 2130969208, 2130969217, 2130969218};
    public static final int[] STYLEABLE_g2 = {2130968636, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968890, 2130968891};
    public static final int[] STYLEABLE_h2 = {2130968634, 2130968635, 2130968661, 2130968796, 2130968933, 2130969063, 2130969599, 2130969739};
    /**
     * The single value 2130968950 here also appears at index 12 of STYLEABLE_a, at index 3 of
     * STYLEABLE_k and at index 1 of STYLEABLE_j2. Its position depends on which array holds it.
     */
    public static final int[] STYLEABLE_i2 = {2130968950};
    public static final int[] STYLEABLE_j2 = {2130968787, 2130968950, 2130968991, 2130969076, 2130969579, 2130969584};
    public static final int[] STYLEABLE_p2 = {2130968665, 2130968666};
    public static final int[] STYLEABLE_s2 = {16842766, 2130968653, 2130968654, 2130968676, 2130968950, 2130968966, 2130969005, 2130969006, 2130969076, 2130969087, 2130969317, 2130969522, 2130969542, 2130969562, 2130969570, 2130969579, 2130969810};
    public static final int[] STYLEABLE_I2 = {2130968665};
    public static final int[] STYLEABLE_K2 = {2130969138, 2130969227};
    public static final int[] STYLEABLE_L2 = {2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055};
    public static final int[] STYLEABLE_M2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969047, 2130969056, 2130969057, 2130969058, 2130969808};
    public static final int[] STYLEABLE_N2 = {16843017, 16843264, 2130969060};
    /**
     * STYLEABLE_S2 below equals this array with its middle element 16842960 removed. So 16842961
     * is at index 2 here but at index 1 in STYLEABLE_S2, and index 2 is out of range there.
     */
    public static final int[] STYLEABLE_R2 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_S2 = {16842755, 16842961};
    public static final int[] STYLEABLE_T2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_U2 = {16843173, 16844052};
    public static final int[] STYLEABLE_V2 = {2130968626, 2130968695, 2130968860, 2130968880, 2130969464, 2130969543, 2130969544, 2130969546, 2130969819};
    public static final int[] STYLEABLE_W2 = {2130969266, 2130969267, 2130969268, 2130969466, 2130969468, 2130969469, 2130969472};
    public static final int[] STYLEABLE_X2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968882, 2130969062, 2130969420, 2130969422, 2130969801, 2130969803};
    /**
     * STYLEABLE_Y2 and STYLEABLE_a3 both have 20 elements and agree on indexes 0 to 15. From there
     * Y2 holds 2130969821 to 2130969824, while a3 holds 2130969820 to 2130969823. So 2130969821 is
     * at index 16 here and at index 17 in a3, and equal lengths do not mean equal layouts.
     */
    public static final int[] STYLEABLE_Y2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968882, 2130969062, 2130969420, 2130969422, 2130969801, 2130969803, 2130969821, 2130969822, 2130969823, 2130969824};
    public static final int[] STYLEABLE_Z2 = {2130968882, 2130968928, 2130969062, 2130969147, 2130969422, 2130969481, 2130969483, 2130969484, 2130969485, 2130969486, 2130969593, 2130969801};
    public static final int[] STYLEABLE_a3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968882, 2130969062, 2130969420, 2130969422, 2130969801, 2130969803, 2130969820, 2130969821, 2130969822, 2130969823};
    public static final int[] STYLEABLE_b3 = {2130969062, 2130969422, 2130969423, 2130969424, 2130969455, 2130969457, 2130969458, 2130969805, 2130969806, 2130969807};
    public static final int[] STYLEABLE_c3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968723, 2130968842, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969316, 2130969321, 2130969376, 2130969380};
    public static final int[] STYLEABLE_d3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968922, 2130969369, 2130969578};
    public static final int[] STYLEABLE_e3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_f3 = {2130969101, 2130969105};
    public static final int[] STYLEABLE_g3 = {16843436, 16843437};
    public static final int[] STYLEABLE_h3 = {2130968646, 2130968647, 2130968648, 2130968649};
    public static final int[] STYLEABLE_m3 = {2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274};
    public static final int[] STYLEABLE_n3 = {16843296, 16843916, 2130969585, 2130969586, 2130969587, 2130969588};
    public static final int[] STYLEABLE_u3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968868, 2130968950, 2130969088, 2130969090, 2130969091, 2130969092, 2130969095, 2130969096, 2130969542, 2130969562, 2130969570, 2130969624, 2130969625, 2130969775};
    public static final int[] STYLEABLE_P3 = {2130968729, 2130969560, 2130969592};
    public static final int[] STYLEABLE_T3 = {16843277, 2130968894, 2130968895, 2130968896, 2130968897, 2130969450, 2130969529, 2130969836, 2130969837, 2130969838};
    public static final int[] STYLEABLE_c4 = {16843191, 16843192, 16843193, 16843194, 2130969119, 2130969131, 2130969132, 2130969139, 2130969140, 2130969144};
    public static final int[] STYLEABLE_n4 = {16843237, 2130968717, 2130968731, 2130968733, 2130968734, 2130968735, 2130968736, 2130969542, 2130969562, 2130969570, 2130969615, 2130969624, 2130969625};
    public static final int[] STYLEABLE_y4 = {16843015, 2130968701, 2130968703, 2130968705, 2130968706, 2130968711, 2130968722, 2130968738, 2130968970, 2130968976, 2130969811};
    public static final int[] STYLEABLE_J4 = {2130969616, 2130969617};
    public static final int[] STYLEABLE_K4 = {2130968918, 2130968920, 2130968921, 2130968923, 2130969155};
    /**
     * STYLEABLE_L4 ends with 2130969811, the only element of STYLEABLE_J6. That value is at index
     * 1 here and at index 0 there.
     */
    public static final int[] STYLEABLE_L4 = {2130968711, 2130969811};
    public static final int[] STYLEABLE_O4 = {2130969562, 2130969570};
    public static final int[] STYLEABLE_R4 = {2130969742, 2130969743, 2130969744, 2130969793, 2130969794, 2130969795};
    /**
     * STYLEABLE_Y4 and STYLEABLE_c5 differ only at index 0, which holds 16843958 here and 16842804
     * there. Indexes 1 and 2 hold 16844159 and 2130969226 in both arrays.
     */
    public static final int[] STYLEABLE_Y4 = {16843958, 16844159, 2130969226};
    public static final int[] STYLEABLE_c5 = {16842804, 16844159, 2130969226};
    public static final int[] STYLEABLE_g5 = {2130968775, 2130969148};
    public static final int[] STYLEABLE_j5 = {2130969245, 2130969247, 2130969443, 2130969633, 2130969761};
    public static final int[] STYLEABLE_k5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Every value of STYLEABLE_k5 except 16843232 also appears here, at shifted positions. For
     * example, 16842766 is at index 0 in k5 but at index 1 here, after 16842754.
     */
    public static final int[] STYLEABLE_l5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968625, 2130968845, 2130969095, 2130969096, 2130969454, 2130969576, 2130969783};
    public static final int[] STYLEABLE_m5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969521, 2130969626};
    public static final int[] STYLEABLE_n5 = {2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387};
    public static final int[] STYLEABLE_o5 = {2130968627, 2130968928, 2130969419, 2130969421, 2130969481, 2130969801};
    public static final int[] STYLEABLE_p5 = {2130969456, 2130969459};
    public static final int[] STYLEABLE_q5 = {2130968631, 2130968881, 2130969158, 2130969388, 2130969420, 2130969580};
    public static final int[] STYLEABLE_r5 = {2130968898, 2130969159};
    public static final int[] STYLEABLE_s5 = {2130969682, 2130969683, 2130969684};
    public static final int[] STYLEABLE_t5 = {16843093, 16843097, 16843173, 2130969265, 2130969562};
    public static final int[] STYLEABLE_z5 = {2130968653, 2130968950, 2130969117, 2130969118, 2130969123, 2130969124, 2130969128, 2130969129, 2130969130, 2130969142, 2130969143, 2130969144, 2130969153, 2130969370};
    public static final int[] STYLEABLE_O5 = {2130969069, 2130969126, 2130969372, 2130969466, 2130969472};
    public static final int[] STYLEABLE_P5 = {16842931, 16842964, 16842973, 16843039, 2130968679, 2130968920, 2130968921, 2130968939, 2130968950, 2130969069, 2130969118, 2130969120, 2130969122, 2130969123, 2130969124, 2130969125, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969141, 2130969144, 2130969145, 2130969370, 2130969562, 2130969570, 2130969627, 2130969628, 2130969629, 2130969630, 2130969784};
    public static final int[] STYLEABLE_Q5 = {2130968772, 2130969680};
    public static final int[] STYLEABLE_R5 = {2130968925, 2130968926, 2130968927, 2130969225, 2130969311, 2130969320, 2130969425, 2130969448, 2130969460, 2130969785, 2130969786, 2130969787};
    public static final int[] STYLEABLE_S5 = {16843126, 16843465, 2130969463};
    public static final int[] STYLEABLE_T5 = {2130969612};
    public static final int[] STYLEABLE_U5 = {16842972, 16843551, 2130969197, 2130969420, 2130969817};
    public static final int[] STYLEABLE_V5 = {2130969297};
    public static final int[] STYLEABLE_X5 = {2130969378, 2130969813};
    public static final int[] STYLEABLE_Y5 = {2130969465, 2130969471};
    public static final int[] STYLEABLE_Z5 = {16842948, 16842987, 16842993, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969160, 2130969540, 2130969598, 2130969604};
    public static final int[] STYLEABLE_a6 = {2130969110};
    public static final int[] STYLEABLE_b6 = {2130968672};
    public static final int[] STYLEABLE_d6 = {16842970, 16843039, 16843296, 16843364, 2130968777, 2130968838, 2130968899, 2130969065, 2130969097, 2130969157, 2130969525, 2130969526, 2130969551, 2130969552, 2130969631, 2130969640, 2130969818};
    public static final int[] STYLEABLE_e6 = {2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
    public static final int[] STYLEABLE_p6 = {2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130969562, 2130969570, 2130969624, 2130969625};
    public static final int[] STYLEABLE_q6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969067, 2130969068, 2130969151, 2130969152, 2130969740, 2130969741, 2130969745, 2130969746, 2130969747, 2130969751, 2130969752, 2130969753, 2130969757, 2130969789, 2130969790, 2130969791, 2130969796};
    public static final int[] STYLEABLE_r6 = {2130969595, 2130969596, 2130969597};
    public static final int[] STYLEABLE_s6 = {16843039, 2130968611, 2130968629, 2130968650, 2130968653, 2130968654, 2130968950, 2130969312, 2130969562, 2130969570};
    public static final int[] STYLEABLE_D6 = {16842930, 16843126, 16843131, 16843362, 2130969501};
    public static final int[] STYLEABLE_E6 = {16842960, 2130968843};
    /**
     * STYLEABLE_F6 repeats the contents of STYLEABLE_h exactly but is its own array. A change to
     * an element of one is not reflected in the other.
     */
    public static final int[] STYLEABLE_F6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The one element, 16843161, is the same value that opens STYLEABLE_j, so a check for it on
     * either array reads index 0.
     */
    public static final int[] STYLEABLE_G6 = {16843161};
    public static final int[] STYLEABLE_H6 = {2130968900};
    public static final int[] STYLEABLE_I6 = {16843044, 16843045, 16843074, 2130969582, 2130969602, 2130969644, 2130969645, 2130969649, 2130969748, 2130969749, 2130969750, 2130969788, 2130969798, 2130969799};
    public static final int[] STYLEABLE_J6 = {2130969811};
    public static final int[] STYLEABLE_K6 = {16842754, 16842994, 16843087};
    /**
     * For indexes 0 to 21, each element equals 2130969652 plus its index; for example, index 21
     * holds 2130969673. The pattern breaks after that, because index 22 holds 2130969675 and index
     * 23 holds 2130969677. Computing a value from an index this way is valid only up to 21 of the
     * 26 elements.
     */
    public static final int[] STYLEABLE_L6 = {2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969675, 2130969677, 2130969678, 2130969679};
    public static final int[] STYLEABLE_m7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969048, 2130969057, 2130969686, 2130969735};
    public static final int[] STYLEABLE_A7 = {2130969730};
    public static final int[] STYLEABLE_C7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968977, 2130968978, 2130968982, 2130969071, 2130969072, 2130969073, 2130969074, 2130969079, 2130969080, 2130969081, 2130969082, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969490, 2130969491, 2130969492, 2130969518, 2130969519, 2130969520, 2130969562, 2130969570, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969637, 2130969638, 2130969639};
    public static final int[] STYLEABLE_Q8 = {16842804, 2130968964, 2130968965};
    public static final int[] STYLEABLE_U8 = {16842927, 16843072, 2130968702, 2130968785, 2130968786, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130969244, 2130969246, 2130969313, 2130969370, 2130969441, 2130969442, 2130969501, 2130969632, 2130969634, 2130969635, 2130969760, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969771, 2130969772};
    public static final int[] STYLEABLE_V8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653};
    /**
     * STYLEABLE_W8 equals elements 1 to 11 of STYLEABLE_X2, which adds 16843551 in front. So
     * 16843552 is at index 0 here and at index 1 in X2, and the first 11 positions of the two
     * arrays do not line up.
     */
    public static final int[] STYLEABLE_W8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] STYLEABLE_X8 = {16842960, 2130968643, 2130968840, 2130968841, 2130968944, 2130969159, 2130969417, 2130969481, 2130969605, 2130969800, 2130969802};
    public static final int[] STYLEABLE_Y8 = {2130968843, 2130969534, 2130969535, 2130969536, 2130969537};
    public static final int[] STYLEABLE_Z8 = {16842752, 16842970, 2130969467, 2130969470, 2130969738};
    public static final int[] STYLEABLE_a9 = {16842964, 2130968653, 2130968654};
    public static final int[] STYLEABLE_b9 = {16842948};
    /**
     * STYLEABLE_c9 has three ascending elements, 16842960, 16842994 and 16842995, with valid
     * indexes 0 to 2. Like every array above, it is created once at class initialization and
     * shared by all readers.
     */
    public static final int[] STYLEABLE_c9 = {16842960, 16842994, 16842995};
}
