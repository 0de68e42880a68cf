/*
 * Models a one-dimensional spring with clamped mass, stiffness and damping as a closed-form
 * function of time, so callers can query value, velocity and acceleration at any instant without
 * stepping a simulation. Setters that change state record a start time and replace the current
 * Solution, most of them building it from the displacement from the rest value and the current
 * velocity. createSolution picks a critically damped, overdamped or underdamped form from the
 * discriminant. A negative query time means seconds since the recorded start, read from the
 * elapsed-realtime clock. The three moving forms search numerically, at construction, for the time
 * the displacement settles within the value threshold, and getDuration turns that time into
 * milliseconds.
 */
package com.huawei.animation.physical;

import android.os.SystemClock;

/**
 * The inherited fields are used as follows: velocity holds the rest value the spring moves toward,
 * position the value at the last start, finalPosition the velocity at that start, and
 * lastUpdateTime that start in elapsed-realtime milliseconds.
 */
public class SpringModelBase extends PhysicalModelBase {
    /**
     * Every path that sets mass leaves it at 1: the constructors assign 1, and configure clamps it
     * to the range [1, 1].
     */
    private float mass = 1.0f;

    private float stiffness = 800.0f;

    private float damping = 15.0f;

    /**
     * Current closed-form motion, or null until a setter builds one; while it is null, the value,
     * velocity and acceleration queries return 0.
     */
    private Solution solution;

    @Override
    public PhysicalModelBase setThreshold(float threshold) {
        // Goes through configure, so a new threshold also rebuilds the solution from the motion at
        // the current clock time, since the settle search depends on the threshold.
        return setValueThreshold(threshold);
    }

    /**
     * SpringModelBase constructor
     *
     * @param stiffness spring stiffness
     * @param damping spring damping
     */
    public SpringModelBase(float stiffness, float damping) {
        // Calls the base setter rather than the override above, because the override would go
        // through configure and build a solution before the spring parameters below are assigned.
        super.setThreshold(0.001f);
        this.mass = 1f;
        // Stiffness is clamped to [1, 999] and damping to [1, 99]; for example, a stiffness of
        // 1500 becomes 999 and a damping of 0 becomes 1.
        this.stiffness = Math.min(Math.max(1f, stiffness), 999f);
        this.damping = Math.min(Math.max(1f, damping), 99f);
        this.solution = null;
        this.position = 0f;
        this.velocity = 0f;
        this.finalPosition = 0f;
        this.lastUpdateTime = 0;
    }

    /**
     * SpringModelBase constructor
     *
     * @param stiffness spring stiffness
     * @param damping spring damping
     * @param valueThreshold threshold
     */
    public SpringModelBase(float stiffness, float damping, float valueThreshold) {
        super.setThreshold(valueThreshold);
        this.mass = 1f;
        this.stiffness = Math.min(Math.max(1f, stiffness), 999f);
        this.damping = Math.min(Math.max(1f, damping), 99f);
        this.solution = null;
        this.position = 0f;
        this.velocity = 0f;
        this.finalPosition = 0f;
        this.lastUpdateTime = 0;
    }

    /**
     * True only when value lies strictly inside (-compareValue, compareValue).
     */
    private boolean isNearZero(float value, float compareValue) {
        return isWithin(value, 0f, compareValue);
    }

    /**
     * Picks the critically damped, overdamped or underdamped solution from the sign of the discriminant.
     */
    public Solution createSolution(float springForce, float velocity) {
        // springForce is the start displacement from the rest value, and the coefficients are
        // chosen so each form equals it at time 0 and has the given velocity as its derivative
        // there.
        float damping = this.damping;
        float mass = this.mass;
        float stiffness = this.stiffness;
        float coefficient_squared = damping * damping;
        float coefficient = coefficient_squared - (4 * mass * stiffness);
        // With mass 1, stiffness 800 and damping 15, 225 is below 3200, so the underdamped branch
        // runs with w = sqrt(2975) / 2 ≈ 27.27 and a decay rate of -7.5; stiffness 100 with
        // damping 20 gives 400 = 400 and the critical branch.
        int condition = Float.compare(coefficient_squared, (4 * mass * stiffness));
        if (condition == 0) {
            float angularFrequency = -damping / (2 * mass);
            return new Solution1(springForce, velocity - angularFrequency * springForce, angularFrequency);
        } else if (condition > 0) {
            float r1 = (float) ((-damping - Math.sqrt(coefficient)) / (2 * mass));
            float r2 = (float) ((-damping + Math.sqrt(coefficient)) / (2 * mass));
            // These make c1 + c2 equal the start displacement and c1 * r1 + c2 * r2 equal the
            // start velocity; damping 99 with stiffness 100 gives r1 ≈ -97.98 and r2 ≈ -1.02.
            float c2 = (velocity - r1 * springForce) / (r2 - r1);
            float c1 = springForce - c2;
            return new Solution2(c1, c2, r1, r2);
        } else {
            float w = (float) (Math.sqrt(4 * mass * stiffness - damping * damping) / (2 * mass));
            float angularFrequency = -damping / (2 * mass);
            return new Solution3(springForce, ((velocity - angularFrequency * springForce) / w), w, angularFrequency);
        }
    }

    /**
     * Get the value of the spring at time
     *
     * @param time desired time
     * @return the value at time
     */
    @Override
    public float getVelocityAtTime(float time) {
        // A negative time means now: the seconds since lastUpdateTime, so 250 ms elapsed gives
        // 0.25.
        if (time < 0) {
            time = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        // Returns the spring's value rather than a rate: the rest value plus the solution's
        // displacement at that time.
        return this.solution != null ? this.velocity + this.solution.getValue(time) : 0f;
    }

    @Override
    public float getPositionAtTime(float time) {
        if (time < 0) {
            time = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        // Returns the rate of change of the value, taken from the solution's derivative.
        return this.solution != null ? this.solution.getVelocity(time) : 0.0f;
    }

    /**
     * Get the acceleration at time
     *
     * @param time desired time
     * @return the acceleration at time
     */
    @Override
    public float getAcceleration(float time) {
        if (time < 0) {
            time = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        return this.solution != null ? this.solution.getAcceleration(time) : 0.0f;
    }

    /**
     * Set the final state which the spring should assume to at the end of its motion
     *
     * @param targetValue the desired final position
     * @param currentVelocity the velocity at the moment the target is set
     * @param lastUpdateTime the system time when this new target is set
     * @return the spring model itself
     */
    public SpringModelBase setTarget(float targetValue, float currentVelocity, long lastUpdateTime) {
        // The target and velocity are clamped to [-99999, 99999], and a non-positive time means
        // now.
        targetValue = Math.min(99999.0f, Math.max(-99999.0f, targetValue));
        currentVelocity = Math.min(99999.0f, Math.max(-99999.0f, currentVelocity));
        if (lastUpdateTime <= 0) {
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
        // When the target is already the rest value and the velocity is near zero, the running
        // solution and its start time are kept.
        if (targetValue == this.velocity && isNearZero(currentVelocity, this.threshold)) {
            return this;
        }
        float currentVal = this.velocity;
        if (this.solution != null) {
            if (isNearZero(currentVelocity, this.threshold)) {
                // A near-zero velocity argument is replaced by the current motion's velocity at
                // that moment, so passing 0 continues with the spring's present velocity.
                currentVelocity = this.solution.getVelocity((lastUpdateTime - this.lastUpdateTime) / 1000f);
            }
            // The elapsed time is in seconds since the previous start, which is read before the
            // field is overwritten below.
            currentVal = this.solution.getValue((lastUpdateTime - this.lastUpdateTime) / 1000f);
            currentVelocity = isNearZero(currentVelocity, this.threshold) ? 0 : currentVelocity;
            currentVal = isNearZero(currentVal, this.threshold) ? 0 : currentVal;
            // The sampled displacement is turned back into an absolute value by adding the old
            // rest value, after snapping tiny residues to 0.
            currentVal = this.velocity + currentVal;
            if (isNearZero(currentVal - targetValue, this.threshold) && isNearZero(currentVelocity, this.threshold)) {
                return this;
            }
        }
        // The new rest value is stored before the displacement is formed; a spring at 40
        // retargeted to 100 starts from a displacement of -60.
        this.velocity = targetValue;
        this.position = currentVal;
        this.finalPosition = currentVelocity;
        this.solution = createSolution(this.position - this.velocity, this.finalPosition);
        // The start time is updated last because the samples above needed the previous one.
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    /**
     * The start value is fixed at 0 and the rest value is initialValue, so the motion runs from 0
     * toward initialValue; for example, 100 gives a displacement of -100. Nothing changes if
     * initialValue is already the rest value and the velocity is near zero.
     */
    public SpringModelBase setInitialState(float initialValue, float initialVelocity) {
        if (initialValue == this.velocity && isNearZero(initialVelocity, this.threshold)) {
            return this;
        }
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        this.position = 0f;
        this.velocity = initialValue;
        this.finalPosition = initialVelocity;
        this.solution = createSolution(this.position - this.velocity, initialVelocity);
        return this;
    }

    @Override
    public boolean isWithinThreshold(float time) {
        if (time < 0f) {
            time = ((SystemClock.elapsedRealtime() - this.getLastUpdateTime()) / 1000f);
        }
        // Both tests use the value threshold: the value must lie within it of the rest value, and
        // the rate must lie within it of zero.
        return isWithin(getVelocityAtTime(time), this.velocity, this.threshold) &&
            isNearZero(getPositionAtTime(time), this.threshold);
    }

    @Override
    public boolean isAtEquilibrium(float currentValue, float currentVelocity) {
        // Unlike isWithinThreshold, the velocity is compared against the scaled threshold, using
        // strict bounds.
        return Math.abs(currentVelocity) < this.scaledThreshold &&
            Math.abs(currentValue - this.velocity) < this.threshold;
    }

    /**
     * The position will be static at the clamped value
     *
     * @param velocity the requested value
     * @return the spring model itself
     */
    public SpringModelBase setConstantPosition(float velocity) {
        // Solution0 reports zero displacement, so the value queries return exactly this clamped
        // value until another setter runs.
        velocity = Math.min(99999.0f, Math.max(-99999.0f, velocity));
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        this.position = 0f;
        this.velocity = velocity;
        this.finalPosition = 0f;
        this.solution = new Solution0();
        return this;
    }

    /**
     * SpringModelBase config
     *
     * @param mass spring mass
     * @param stiffness spring stiffness
     * @param damping spring damping
     * @param valueThreshold threshold
     * @return spring
     */
    public SpringModelBase configure(float mass, float stiffness, float damping, float valueThreshold) {
        // The threshold and parameters are stored before createSolution, which reads them and
        // whose settle search uses the threshold.
        super.setThreshold(valueThreshold);
        this.mass = Math.min(Math.max(1f, mass), 1f);
        this.stiffness = Math.min(Math.max(1f, stiffness), 999f);
        this.damping = Math.min(Math.max(1f, damping), 99f);
        // Value and rate are sampled from the old solution at the current clock time before it is
        // replaced, so reconfiguring mid-motion continues from where the spring is; with no
        // solution both are 0.
        this.position = getVelocityAtTime(-1f);
        this.finalPosition = getPositionAtTime(-1f);
        this.solution = createSolution(this.position - this.velocity, this.finalPosition);
        // The start time is reset only after sampling, so the new solution's time 0 is now.
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        return this;
    }

    public SpringModelBase setMass(float mass) {
        return configure(this.mass, mass, this.damping, this.threshold);
    }

    public SpringModelBase setDamping(float damping) {
        // Keeps mass, stiffness and threshold; the new damping is clamped to [1, 99] by configure.
        return configure(this.mass, this.stiffness, damping, this.threshold);
    }

    public SpringModelBase setValueThreshold(float valueThreshold) {
        return configure(this.mass, this.stiffness, this.damping, valueThreshold);
    }

    @Override
    public float getDuration() {
        // Needs a built solution. A settle time of -1 means the search gave up and yields 500 ms;
        // otherwise seconds become milliseconds, so 0.35 gives 350.
        float a = solution.getSettleTime();
        if (Float.compare(a, -1.0f) == 0) {
            return 500.0f;
        } else {
            return a * 1000;
        }
    }

    public float getPeakValue() {
        // Peak displacement from the rest value, not an absolute value.
        return solution != null ? solution.getPeakValue() : 0f;
    }

    /**
     * Every call here passes 0 for uR, which makes this a plain a > b; isLess likewise becomes a <
     * b.
     */
    private boolean isGreater(float a, float b, float uR) {
        return (a > b - uR);
    }

    private boolean isLess(float a, float b, float uR) {
        return (a < b - uR);
    }

    private boolean isWithin(float a, float b, float uR) {
        return (a > b - uR && a < b + uR);
    }

    /**
     * Base for displacement-versus-time functions, with time in seconds from the current start.
     * Subclass constructors run the settle search, which reads the outer spring's threshold and
     * parameters, so those must be set before a Solution is built.
     */
    abstract class Solution {
        /**
         * These hold the result of the last getValue, getVelocity or getAcceleration call;
         * Solution0 never writes them, so they stay 0 there.
         */
        protected float value = 0.0f;

        protected float velocity = 0.0f;

        protected float acceleration = 0.0f;

        /**
         * Settle time in seconds, or -1 when an iteration limit of 999 was hit.
         */
        protected float settleTime = 0.0f;

        private final int Q = 16;

        /**
         * Q + 1 samples over the current bracket. solveSettle fills them, and FindCross reads
         * them, so they must be refreshed whenever the bracket changes.
         */
        private float[] pt = new float[Q + 1];

        protected abstract float getValue(float time);

        protected abstract float getVelocity(float time);

        protected abstract float getAcceleration(float time);

        protected abstract void computeSettleTime();

        protected abstract float getSettleTime();

        protected abstract float getPeakValue();

        // Interpolates where the sampled values in pt cross level l between a and b
        private float FindCross(float l, float a, float b) {
            // With a = 0 and b = 1.6, steps are 0.1. If a rising run has pt[2] = 0.0005, pt[3] =
            // 0.0015 and l = 0.001, interpolation gives 0 + (2 + 0.5) * 0.1 = 0.25.
            float x = (b - a) / Q;
            // The direction of the crossing is judged from the sign of the rate at the bracket's
            // midpoint.
            boolean flag = getVelocity(((b + a) / 2)) > 0;
            for (int i = 1; i < Q + 1; i++) {
                float u = (pt[i] - pt[i - 1]);
                if ((flag && pt[i] >= l)) {
                    return ((u == 0) ? (a + (i - 1) * x) : (a + (i - 1 + (l - pt[i - 1]) / u) * x));
                }
                if (!flag && (pt[i] <= l)) {
                    return ((u == 0) ? (a + (i - 1) * x) : (a + (i - (pt[i] - l) / u) * x));
                }
            }
            return b;
        }

        protected float solveSettle(float a, float b) {
            float l = SpringModelBase.this.threshold;
            float x = (b - a) / Q;
            for (int i = 0; i < Q + 1; i++) {
                pt[i] = getValue(a + i * x);
            }
            boolean flag = true;
            for (int i = 1; i < Q + 1; i++) {
                // The first sample pair that straddles +threshold sets the target level; failing
                // that, a pair straddling -threshold sets it to -threshold.
                if ((pt[i - 1] - SpringModelBase.this.threshold) * (pt[i] - SpringModelBase.this.threshold) < 0) {
                    l = SpringModelBase.this.threshold;
                    break;
                }
                if ((pt[i - 1] + SpringModelBase.this.threshold) * (pt[i] + SpringModelBase.this.threshold) < 0) {
                    l = -SpringModelBase.this.threshold;
                    break;
                }
                // The breaks are tested first, so the flag turns false only when no pair,
                // including the last, straddles either level.
                if (i == Q) {
                    flag = false;
                }
            }
            if (!flag) {
                // With no crossing in the bracket, the start of the bracket is taken as settled.
                return a;
            }
            float m = FindCross(l, a, b);
            // While the estimate already lies inside the threshold band, the bracket shrinks to
            // [a, m] and is resampled to look for an earlier crossing; this stops once less than
            // 1/16 s remains between m and b.
            while (Math.abs(getValue(m)) < SpringModelBase.this.threshold) {
                if ((b - m) < 1 / (float) Q) {
                    break;
                }
                b = m;
                x = (b - a) / Q;
                for (int i = 0; i < Q + 1; i++) {
                    pt[i] = getValue(a + i * x);
                }
                m = FindCross(l, a, b);
            }
            float c = getValue(m);
            float e = getVelocity(m);
            int iteration = 0;
            // Newton steps on the displacement, m -= value / rate, continue until its magnitude is
            // at most the threshold, with up to 999 steps before the result becomes -1.
            while (isGreater(Math.abs(c), SpringModelBase.this.threshold, 0)) {
                iteration++;
                if (!(iteration <= 999)) {
                    break;
                }
                m -= c / e;
                c = getValue(m);
                e = getVelocity(m);
            }
            return resolveTime(iteration, m);
        }

        private float resolveTime(float iteration, float a) {
            return iteration <= 999.0f ? a : -1.0f;
        }
    }

    /**
     * Critically damped motion: (A + c * t) * e^(r * t)
     */
    class Solution1 extends Solution {
        /**
         * A is the start displacement, c = v0 - r * A, and r = -damping / (2 * mass), which is
         * negative because damping and mass are at least 1.
         */
        float A;

        float r;

        float c;

        Solution1(float A, float c, float r) {
            this.A = A;
            this.r = r;
            this.c = c;
            computeSettleTime();
        }

        @Override
        public float getValue(float time) {
            this.value = (float) ((this.A + this.c * time) * (Math.pow(Math.E, this.r * time)));
            return this.value;
        }

        @Override
        public float getVelocity(float time) {
            float e = (float) Math.pow(Math.E, this.r * time);
            this.velocity = this.r * (this.A + this.c * time) * e + this.c * e;
            return this.velocity;
        }

        @Override
        public float getAcceleration(float time) {
            float e = (float) Math.pow(Math.E, this.r * time);
            this.acceleration = this.r * this.r * (this.A + time * this.c) * e + this.c * 2 * this.r * e;
            return this.acceleration;
        }

        @Override
        protected final void computeSettleTime() {
            // m is where acceleration vanishes, solving r * r * (A + c * t) + 2 * c * r = 0 for t.
            float m = -(((2 * this.c) / this.r) + this.A) / this.c;
            int iteration = 0;
            float c;
            float e;
            // Only a nonnegative, finite inflection time is used as the start; otherwise Newton
            // starts at time 0.
            if (!(m < 0) && !Float.isInfinite(m) && !Float.isNaN(m)) {
                c = getValue(m);
                int halving = 0;
                // While the value there is already inside the band, the start is halved toward 0,
                // so Newton approaches from outside the band; after 999 halvings that time becomes
                // the settle time.
                while (isLess(Math.abs(c), SpringModelBase.this.threshold, 0)) {
                    halving++;
                    if (!(halving <= 999)) {
                        break;
                    }
                    m = (m + 0) / 2;
                    c = getValue(m);
                }
                if (halving > 999) {
                    this.settleTime = m;
                    return;
                }
            } else {
                m = 0;
            }
            c = getValue(m);
            e = getVelocity(m);
            // Newton on the displacement: a step that goes negative, NaN or infinite makes the
            // settle time 0, and 999 steps make it -1.
            while (isGreater(Math.abs(c), SpringModelBase.this.threshold, 0)) {
                iteration++;
                if (iteration <= 999) {
                    m -= c / e;
                    if (m < 0 || Float.isNaN(m) || Float.isInfinite(m)) {
                        this.settleTime = 0.0f;
                        return;
                    }
                    c = getValue(m);
                    e = getVelocity(m);
                } else {
                    this.settleTime = -1.0f;
                    return;
                }
            }
            this.settleTime = m;
        }

        @Override
        protected float getSettleTime() {
            return this.settleTime;
        }

        @Override
        protected float getPeakValue() {
            // m solves r * (A + c * t) + c = 0, where the rate is zero; if it is negative or
            // infinite, the peak is taken at time 0.
            float m = -(this.A + this.c / this.r) / this.c;
            if (m < 0 || Float.isInfinite(m)) {
                m = 0;
            }
            return getValue(m);
        }
    }

    /**
     * Overdamped motion: c1 * e^(r1 * t) + c2 * e^(r2 * t)
     */
    class Solution2 extends Solution {
        float c1;

        float c2;

        float r1;

        float r2;

        Solution2(float c1, float c2, float r1, float r2) {
            this.c1 = c1;
            this.c2 = c2;
            this.r1 = r1;
            this.r2 = r2;
            computeSettleTime();
        }

        @Override
        public float getValue(float time) {
            this.value = this.c1 * (float) Math.pow(Math.E, this.r1 * time) +
                this.c2 * (float) Math.pow(Math.E, this.r2 * time);
            return this.value;
        }

        @Override
        public float getVelocity(float time) {
            this.velocity = this.c1 * this.r1 * (float) Math.pow(Math.E, this.r1 * time) +
                this.c2 * this.r2 * (float) Math.pow(Math.E, this.r2 * time);
            return this.velocity;
        }

        @Override
        public float getAcceleration(float time) {
            this.acceleration = this.c1 * this.r1 * this.r1 * (float) Math.pow(Math.E, this.r1 * time) +
                this.c2 * this.r2 * this.r2 * (float) Math.pow(Math.E, this.r2 * time);
            return this.acceleration;
        }

        @Override
        protected final void computeSettleTime() {
            // Inflection time from c1 * r1² * e^(r1 t) = -c2 * r2² * e^(r2 t), solved with
            // logarithms of absolute values; the search below matches the critically damped one.
            float m = (((float) Math.log(Math.abs(this.c1 * this.r1 * this.r1)) -
                (float) Math.log(Math.abs(-this.c2 * this.r2 * this.r2))) / (this.r2 - this.r1));
            int iteration = 0;
            float c;
            float e;
            if (!(m < 0) && !Float.isInfinite(m) && !Float.isNaN(m)) {
                c = getValue(m);
                int halving = 0;
                while (isLess(Math.abs(c), SpringModelBase.this.threshold, 0)) {
                    halving++;
                    if (!(halving <= 999)) {
                        break;
                    }
                    m = (m + 0) / 2;
                    c = getValue(m);
                }
                if (halving > 999) {
                    this.settleTime = m;
                    return;
                }
            } else {
                m = 0;
            }
            c = getValue(m);
            e = getVelocity(m);
            while (isGreater(Math.abs(c), SpringModelBase.this.threshold, 0)) {
                iteration++;
                if (iteration <= 999) {
                    m -= c / e;
                    if (m < 0 || Float.isNaN(m) || Float.isInfinite(m)) {
                        this.settleTime = 0.0f;
                        return;
                    }
                    c = getValue(m);
                    e = getVelocity(m);
                } else {
                    this.settleTime = -1.0f;
                    return;
                }
            }
            this.settleTime = m;
        }

        @Override
        protected float getSettleTime() {
            return this.settleTime;
        }

        @Override
        protected float getPeakValue() {
            // Time where the rate is zero, from c1 * r1 * e^(r1 t) = -c2 * r2 * e^(r2 t), falling
            // back to time 0 when it is negative or infinite.
            float m = (((float) Math.log(Math.abs(this.c1 * this.r1)) -
                (float) Math.log(Math.abs(-this.c2 * this.r2))) / (this.r2 - this.r1));
            if (m < 0 || Float.isInfinite(m)) {
                m = 0;
            }
            return getValue(m);
        }
    }

    /**
     * Underdamped motion: e^(odd * t) * (c1 * cos(w * t) + c2 * sin(w * t))
     */
    class Solution3 extends Solution {
        /**
         * c1 is the start displacement, c2 = (v0 - odd * c1) / w, w is the damped frequency, and
         * odd is the negative decay rate.
         */
        float c1;

        float c2;

        float w;

        float odd;

        Solution3(float c1, float c2, float w, float odd) {
            this.c1 = c1;
            this.c2 = c2;
            this.w = w;
            this.odd = odd;
            computeSettleTime();
        }

        @Override
        public float getValue(float time) {
            this.value = (float) Math.pow(Math.E, this.odd * time) * (this.c1 * (float) Math.cos(this.w * time) +
                this.c2 * (float) Math.sin(this.w * time));
            return this.value;
        }

        @Override
        public float getVelocity(float time) {
            float e = (float) Math.pow(Math.E, this.odd * time);
            float c = (float) Math.cos(this.w * time);
            float s = (float) Math.sin(this.w * time);
            this.velocity = (this.c2 * this.w * c - this.w * this.c1 * s) * e +
                this.odd * e * (this.c2 * s + this.c1 * c);
            return this.velocity;
        }

        @Override
        public float getAcceleration(float time) {
            float e = (float) Math.pow(Math.E, this.odd * time);
            float c = (float) Math.cos(this.w * time);
            float s = (float) Math.sin(this.w * time);
            // This is odd² * e * f + 2 * odd * e * f' + e * f'' with f the trigonometric part; the
            // repeated first and last terms supply the factor 2.
            this.acceleration = this.odd * e * (this.c2 * this.w * c - this.c1 * this.w * s) +
                (-this.c2 * this.w * this.w * s - this.c1 * this.w * this.w * c) * e +
                this.odd * this.odd * e * (this.c2 * s + this.c1 * c) +
                this.odd * e * (this.c2 * this.w * c - this.c1 * this.w * s);
            return this.acceleration;
        }

        @Override
        protected final void computeSettleTime() {
            // With mass 1, stiffness 800 and damping 15, the ratio is ≈ 0.265, the undamped
            // frequency ≈ 28.28 and the damped one ≈ 27.27 (equal to w), so the half period is ≈
            // 0.115 s.
            float dampingRatio = (float) Math.sqrt((SpringModelBase.this.damping * SpringModelBase.this.damping) /
                (4 * SpringModelBase.this.mass * SpringModelBase.this.stiffness));
            float undampedFrequency = (float) Math.sqrt(SpringModelBase.this.stiffness / SpringModelBase.this.mass);
            float dampedFrequency = (float) Math.sqrt(1 - dampingRatio * dampingRatio) * undampedFrequency;
            // half of the damped oscillation period
            float m = (float) (2 * Math.PI) / dampedFrequency / 2.0f;
            // c1 = c2 = 0 gives 0 / 0 and a NaN phase, meaning no motion, so the settle time is 0.
            float cosPhase = (float) Math.atan(this.c2 / this.c1);
            float initTime;
            if (Float.isNaN(cosPhase)) {
                this.settleTime = 0.0f;
                return;
            }
            initTime = ((float) Math.acos(0.0) + cosPhase) % (float) Math.PI / this.w;
            float e = getVelocity(initTime);
            float cosTime = (float) Math
                .atan(dampedFrequency / (dampingRatio * undampedFrequency));
            float sinTime = ((float) Math.acos(0.0) + cosTime + cosPhase) % (float) Math.PI / dampedFrequency;
            int count = 0;
            float elapsedTime = 0.0f;
            // step by half periods until the velocity extremum falls below the velocity threshold
            while (isGreater(Math.abs(e), SpringModelBase.this.scaledThreshold, 0)) {
                if (!(count++ < 999)) {
                    break;
                }
                initTime += m;
                e = getVelocity(initTime);
                elapsedTime += m;
                sinTime += m;
            }
            float settle = -1.0f;
            // Reaching 999 half-period steps gives up with -1.
            if (count >= 999) {
                this.settleTime = -1.0f;
                return;
            }
            // The bracket for solveSettle is chosen from how sinTime and initTime are ordered
            // relative to the elapsed time; when neither case holds, the settle time stays -1.
            if ((elapsedTime <= sinTime && sinTime < initTime) || elapsedTime == initTime) {
                settle = solveSettle(sinTime, m + sinTime);
            } else if (elapsedTime < initTime && initTime < sinTime) {
                settle = solveSettle(Math.max(0, sinTime - m), sinTime);
            }
            this.settleTime = settle;
        }

        @Override
        protected float getSettleTime() {
            return this.settleTime;
        }

        @Override
        protected float getPeakValue() {
            float dampingRatio = (float) Math.sqrt((SpringModelBase.this.damping * SpringModelBase.this.damping) /
                (4 * SpringModelBase.this.mass * SpringModelBase.this.stiffness));
            float undampedFrequency = (float) Math.sqrt(SpringModelBase.this.stiffness / SpringModelBase.this.mass);
            float dampedFrequency = (float) (undampedFrequency * Math.sqrt(1 - dampingRatio * dampingRatio));
            float cosPhase = (float) Math.atan(this.c2 / this.c1);
            float cosTime = (float) Math
                .atan(dampedFrequency / (dampingRatio * undampedFrequency));
            // Evaluates the value at the same time expression that computeSettleTime uses as the
            // starting sinTime.
            float dampedTime = (float) ((Math.acos(0.0) + cosTime + cosPhase) % Math.PI / dampedFrequency);
            return getValue(dampedTime);
        }
    }

    /**
     * Motionless solution that keeps its stored values.
     */
    class Solution0 extends Solution {
        /**
         * Private, yet still constructible by the enclosing class, as setConstantPosition does.
         */
        private Solution0() {
        }

        @Override
        public float getValue(float time) {
            return this.value;
        }

        @Override
        public float getVelocity(float time) {
            return this.velocity;
        }

        @Override
        public float getAcceleration(float time) {
            return this.acceleration;
        }

        @Override
        protected void computeSettleTime() {
        }

        @Override
        protected float getSettleTime() {
            // A settle time of 0 makes getDuration return 0 ms.
            return 0.0f;
        }

        @Override
        protected float getPeakValue() {
            return 0.0f;
        }
    }
}
