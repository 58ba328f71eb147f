/*
 * Builds ready-made AuditoryGraph presets of sampled data for sonification. createGraph maps each
 * GraphTypes constant to a private or public builder. A builder fills a time channel and one or
 * more value channels with SoundPoints and adds them in order, so index 0 is the "Time (x-axis)"
 * channel and later indices carry the values. Many presets start from another builder's result,
 * such as the standard sine or the increasing line, and then change channels at fixed indices or
 * attach ContextModel entries. Because of that, reordering channels in a base builder changes
 * every preset built on top of it.
 */
package model;

import java.util.Random;

/**
 * All members are static and keep no state; each builder call creates new graph, channel and
 * context objects, so a caller can change the result without touching any other preset.
 */
public class GraphFactory {
	
	/**
	 * Each constant has exactly one case in createGraph; a constant added without a matching case
	 * makes createGraph return null.
	 */
	public static enum GraphTypes{ 
        NewGraph, SinglePointGraph, SimpleGraph, IncreasingLineGraph, DecreasingLineGraph, PitchRange, 
        Instruments, Polarity, Volume, Panning, TimeBeats, MinAndMax, MeanTone, MedianNotification, 
        LineGraph, Sine, Cosine, DynamicSine, Parabola, AccelerationGraph, 
        PopulationGrowth1, PopulationGrowth2, BellCurve, PvsNP}

	/**
	 * Creates a new AuditoryGraph based on the requested GraphType.
	 * @param type The requested graph type.
	 * @return A newly created graph of the requested type.
	 */
	public static AuditoryGraph createGraph(GraphTypes type){
		// Starts as null and is replaced by every case below, so with the current constants the
		// method never returns null.
		AuditoryGraph g = null;
		// Switching on an enum throws NullPointerException when type is null, before any builder
		// runs.
		switch(type){
		case NewGraph: g = createNewGraph(); break;
		case SinglePointGraph: g = createSinglePointGraph(); break;
		case SimpleGraph: g = createSimpleGraph(); break;
		case IncreasingLineGraph: g = createIncreasingLineGraph(); break;
		case DecreasingLineGraph: g = createDecreasingLineGraph(); break;
		case PitchRange: g = createPitchRangeGraph(); break;
		case Instruments: g = createInstrumentsGraph(); break;
		case Polarity: g = createPolarityGraph(); break;
		case Volume: g = createVolumeGraph(); break;
		case Panning: g = createPanningGraph(); break;
		case TimeBeats: g = createTimeBeatsGraph(); break;
		case MinAndMax: g = createMinAndMaxGraph(); break;
		case MeanTone: g = createMeanToneGraph(); break;
		case MedianNotification: g = createMedianNotificationGraph(); break;
		case LineGraph: g = createLineGraph(); break;
		case Sine: g = createStandardSineGraph(); break;
		case Cosine: g = createStandardCosineGraph(); break;
		case DynamicSine: g = createSineGraph(); break;
        case Parabola: g = createParabolaGraph(); break;
        case AccelerationGraph: g = createAccelerationGraph(); break;
        case PopulationGrowth1: g = createPopulationGrowthType1Graph(); break;
        case PopulationGrowth2: g = createPopulationGrowthType2Graph(); break;
        case BellCurve: g = createBellCurveGraph(); break;
        case PvsNP: g = createPvsNPGraph(); break;
		}
		
		return g;
	}

    /**
     * Three channels share x = 1, 1.5, ... 8; the step 0.5 is exact in binary, so there are always
     * 15 points. The n^2 channel rises from 1 to 64 and the 2^n channel from 2 to 256, so the
     * trumpet pulls ever further above the piano.
     */
    private static AuditoryGraph createPvsNPGraph() {
        AuditoryGraph graph = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();
        AuditoryChannel c3 = new AuditoryChannel();

        int span = 8;

        for(double index = 1; index <= span; index += 0.5){
            c1.addPoint(new SoundPoint(index));
            c2.addPoint(new SoundPoint(Math.pow(index, 2)));
            c3.addPoint(new SoundPoint(Math.pow(2, index)));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Number of elements (n)");
        // Integer division: span/2 gives 4 seconds for the whole playback.
        c1.getMappingModel().setTimeInSeconds(span/2);
        c2.getSettingsModel().setChannelName("P (n^2)");
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);
        c3.getSettingsModel().setChannelName("NP (2^n)");
        c3.getMappingModel().setTimbreSelection("Trumpet");
        c3.getMappingModel().setVolumeDefault(100);

        graph.addChannel(c1);
        graph.addChannel(c2);
        graph.addChannel(c3);
        return graph;
    }

    /**
     * Samples the standard normal density e^(-x^2/2)/sqrt(2*pi) from -3 to 3, peaking near 0.3989
     * at x = 0 and falling to about 0.0044 at either end.
     */
    private static AuditoryGraph createBellCurveGraph() {
        AuditoryGraph graph = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();

        int halfspan = 3;
        double step = 0.1;

        double e = Math.E;
        double start = 1/Math.sqrt(2*Math.PI);
        // Adding 0.1 repeatedly is not exact in floating point, so the loop yields about 61
        // points, and whether the last one lands on 3 depends on the rounding.
        for(double index = -halfspan; index <= halfspan; index += step){
            c1.addPoint(new SoundPoint(index));
            c2.addPoint(new SoundPoint(start*Math.pow(e, -0.5*(index * index))));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Percentage");
        // halfspan * 3 gives 9 seconds of playback.
        c1.getMappingModel().setTimeInSeconds(halfspan * 3);
        c2.getSettingsModel().setChannelName("Distribution");
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);

        graph.addChannel(c1);
        graph.addChannel(c2);
        return graph;
    }

    /**
     * Computes a logistic curve maximum_population * (1 + m*e^(-t/tao)) / (1 + n*e^(-t/tao)); with
     * m = 0 the numerator is 1. For t = 1: e^-0.5 is about 0.6065, 200 * 0.6065 + 1 is about
     * 122.3, giving about 81.8. By t = 30 the value is within about 0.6 of 10000.
     */
    private static AuditoryGraph createPopulationGrowthType2Graph() {
        AuditoryGraph graph = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();

        int span = 30;
        double numerator = 0;
        double denominator = 0;
        double maximum_population = 10000;
        double tao = 2;
        double m = 0;
        double n = 200;
        double power = 0;

        double e = Math.E;

        for(int index = 1; index <= span; index++){
            c1.addPoint(new SoundPoint(index));
            // tao is a double, so -index/tao divides in floating point; an int tao would truncate,
            // for example -1/2 would become 0.
            power = Math.pow(e, -index/tao);
            numerator = 1+m*power;
            denominator = 1+n*power;
            c2.addPoint(new SoundPoint(maximum_population * (numerator / denominator)));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        // 30/4 truncates to 7 seconds.
        c1.getMappingModel().setTimeInSeconds(span/4);
        c2.getSettingsModel().setChannelName("Population");
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);

        graph.addChannel(c1);
        graph.addChannel(c2);
        return graph;
    }

    /**
     * Power growth n^1.8 over 31 points from t = 0 to 30, running from 0 up to about 456 at t =
     * 30; the playback length is 7 seconds after integer division.
     */
    private static AuditoryGraph createPopulationGrowthType1Graph() {
        AuditoryGraph graph = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();

        int span = 30;
        for(int index = 0; index <= span; index++){
            c1.addPoint(new SoundPoint(index));
            c2.addPoint(new SoundPoint(Math.pow(index, 1.8)));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c1.getMappingModel().setTimeInSeconds(span/4);
        c2.getSettingsModel().setChannelName("Population");
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);

        graph.addChannel(c1);
        graph.addChannel(c2);
        return graph;
    }

    /**
     * Thirteen points from x = -6 to 6 with y = x^2, so the pitch falls from 36 to 0 at the
     * midpoint and rises back to 36; halfspan/2 gives 3 seconds.
     */
    private static AuditoryGraph createParabolaGraph() {
        AuditoryGraph graph = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();

        int halfspan = 6;
        for(int index = -halfspan; index <= halfspan; index++){
            c1.addPoint(new SoundPoint(index));
            c2.addPoint(new SoundPoint(index*index));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c1.getMappingModel().setTimeInSeconds(halfspan/2);
        c2.getSettingsModel().setChannelName("Value");
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);

        graph.addChannel(c1);
        graph.addChannel(c2);
        return graph;
    }

    /**
     * Uses the standard sine preset unchanged and adds one data context that plays a notification
     * tied to the median of the value channel.
     */
    private static AuditoryGraph createMedianNotificationGraph() {
		AuditoryGraph graph = createStandardSineGraph();
		ContextModel context = new ContextModel(ContextModel.ContextType.data);
		context.setStatistics(ContextModel.Statistics.median);
		context.setDataSelection("Data 2 (Value)");
		context.setTone("Notification");
		// Of the statistic presets, only this one sets the context volume; the mean and min/max
		// presets leave the ContextModel default.
		context.setVolume(127);
		graph.addContext(context);
		
		return graph;
	}

	/**
	 * A single constant tone follows the mean of the sine's value channel, on top of the sine
	 * itself.
	 */
	private static AuditoryGraph createMeanToneGraph() {
		AuditoryGraph graph = createStandardSineGraph();
		ContextModel context = new ContextModel(ContextModel.ContextType.data);
		context.setStatistics(ContextModel.Statistics.mean);
		context.setDataSelection("Data 2 (Value)");
		context.setTone("Constant tone");
		graph.addContext(context);
		
		return graph;
	}

	/**
	 * Two independent data contexts, one for the minimum and one for the maximum, each heard as a
	 * constant tone over the standard sine.
	 */
	private static AuditoryGraph createMinAndMaxGraph() {
		AuditoryGraph graph = createStandardSineGraph();
		ContextModel context = new ContextModel(ContextModel.ContextType.data);
		context.setStatistics(ContextModel.Statistics.minimum);
		context.setDataSelection("Data 2 (Value)");
		context.setTone("Constant tone");
		graph.addContext(context);
		
		// A new ContextModel is required here; changing the already-added object instead would
		// overwrite the minimum context and add the same object twice.
		context = new ContextModel(ContextModel.ContextType.data);
		context.setStatistics(ContextModel.Statistics.maximum);
		context.setDataSelection("Data 2 (Value)");
		context.setTone("Constant tone");
		graph.addContext(context);
		
		return graph;
	}
	
	/**
	 * Adds two time contexts to the standard sine: a Taiko drum at timing "16" with the default
	 * volume, and a woodblock at timing "4" at volume 100. createNewGraph also returns this
	 * preset.
	 */
	private static AuditoryGraph createTimeBeatsGraph() {
		AuditoryGraph graph = createStandardSineGraph();
		ContextModel context = new ContextModel(ContextModel.ContextType.time);
		context.setTiming("16");
		context.setInstrument("Taiko Drum");
		graph.addContext(context);
		
		context = new ContextModel(ContextModel.ContextType.time);
		context.setTiming("4");
		context.setInstrument("Woodblock");
		context.setVolume(100);
		graph.addContext(context);
		
		return graph;
	}

	/**
	 * Starts from the instruments preset (channel 1 is the rising piano line, channel 2 the
	 * falling trumpet line). Channel 1 is held at a fixed pan of 94, while channel 2 has its pan
	 * driven by its data across 0 to 127.
	 */
	private static AuditoryGraph createPanningGraph() {
		AuditoryGraph graph = createInstrumentsGraph();
		AuditoryChannel channel = graph.getChannelAt(1);
		channel.getMappingModel().setPanActive(false);
		channel.getMappingModel().setPanDefault(94);
		channel = graph.getChannelAt(2);
		channel.getMappingModel().setPanActive(true);
		channel.getMappingModel().setPanMin(0);
		channel.getMappingModel().setPanMax(127);
		return graph;
	}

	/**
	 * On the instruments preset, channel 1's fixed volume drops from the 100 set by
	 * createLineGraph to 50. Channel 2 gets data-driven volume capped at 100.
	 */
	private static AuditoryGraph createVolumeGraph() {
		AuditoryGraph graph = createInstrumentsGraph();
		AuditoryChannel channel = graph.getChannelAt(1);
		channel.getMappingModel().setVolumeDefault(50);
		channel = graph.getChannelAt(2);
		channel.getMappingModel().setVolumeActive(true);
		channel.getMappingModel().setVolumeMax(100);
		return graph;
	}

	/**
	 * Standard cosine graph with pitch polarity turned off on value channel 1; every other setting
	 * is the cosine preset's.
	 */
	private static AuditoryGraph createPolarityGraph() {
		AuditoryGraph graph = createStandardCosineGraph();
		graph.getChannelAt(1).getMappingModel().setPitchPolarity(false);
		return graph;
	}

	/**
	 * Widens the pitch mapping of the standard sine's value channel to the span 0 to 127 and
	 * leaves the rest of the preset as it is.
	 */
	private static AuditoryGraph createPitchRangeGraph() {
		AuditoryGraph g = createStandardSineGraph();
		
		AuditoryChannel c = g.getChannelAt(1);
		c.getMappingModel().setPitchMin(0);
		c.getMappingModel().setPitchMax(127);
		
		return g;
	}
	
	/**
	 * Combines two line graphs: the increasing one supplies channels 0 and 1, and only the value
	 * channel of a separately built decreasing graph is appended as channel 2. Both use x = 0..10
	 * in steps of 1, so all three channels hold 11 points.
	 */
	private static AuditoryGraph createInstrumentsGraph(){
		AuditoryGraph g = createIncreasingLineGraph();
		g.addChannel(createDecreasingLineGraph().getChannelAt(1));
		
		AuditoryChannel channel = g.getChannelAt(0);
		// Replaces the 2 seconds that createLineGraph derives from value_count/4 with 3 seconds.
		channel.getMappingModel().setTimeInMilliSeconds(3000);
		
		channel = g.getChannelAt(1);
		channel.getMappingModel().setTimbreSelection("Piano");
		
		channel = g.getChannelAt(2);
		channel.getMappingModel().setTimbreSelection("Trumpet");
		
		return g;
    }
    
    private static AuditoryGraph createDecreasingLineGraph(){
        // y = -3x + 30 over x = 0..10, falling from 30 to 0 in 11 points.
        return createLineGraph(-3, 30, 0, 10, 1);
    }
    
    /**
     * Creates a graph representing an Increasing Line.
     * @return An AuditoryGraph representing an Increasing Line.
     */
    private static AuditoryGraph createIncreasingLineGraph(){
        // y = 0.5x + 2 over x = 0..10, rising from 2 to 7 in 11 points.
        return createLineGraph(0.5, 2, 0, 10, 1);
    }
    
    /**
     * Creates a graph representing a randomly generated Line.
     * @return An AuditoryGraph representing a random line.
     */
    public static AuditoryGraph createLineGraph(){
    	
		// A new Random is created on every call, so each call gives a different line unless the
		// seed is controlled.
		Random random = new Random();
        // Slope and intercept are whole numbers in -5..4, and start is in -10..9.
        double slope = random.nextInt(10) - 5;
        double y_intercept = random.nextInt(10) - 5;
    	double start = random.nextInt(20) - 10;
    	double step = random.nextInt(10) + 1;
    	// stop is start plus 5 to 24 steps with step at least 1, so stop always exceeds start and
    	// the null branch below is never taken from here. Example: start -3, step 2 and a
    	// multiplier of 10 give stop 17, 11 points and 2 seconds.
    	double stop = start + (step * (random.nextInt(20) + 5));
    	
    	AuditoryGraph g = createLineGraph(slope, y_intercept, start, stop, step);
    	
    	return g;
    }
    
    /**
     * Creates a graph representing a Line. The equation of line is y = slope*x + y_intercept.
     * @param slope The slope of the line.
     * @param y_intercept The y intercept of the line.
     * @param start The starting x value.
     * @param stop The stopping x value.
     * @param step The step increment.
     * @return An AuditoryGraph which represents a Line.
     */
    public static AuditoryGraph createLineGraph(double slope, double y_intercept, double start, double stop, double step){
    	// A reversed range returns null, and callers that chain methods on the result would then
    	// throw. start == stop still yields one point. step must be positive, or the loop below
    	// never ends.
    	if(start > stop){
    		return null;
    	}
    	AuditoryGraph g = new AuditoryGraph();
    	AuditoryChannel c1 = new AuditoryChannel();
    	AuditoryChannel c2 = new AuditoryChannel();
    	
    	// Counts intervals rather than points, truncated by the int cast: x = 0..10 step 1 gives
    	// 10 although 11 points are added.
    	int value_count = (int) ((stop - start) / step);
    	
    	// Fractional steps accumulate rounding, so the last sample may fall just short of stop and
    	// be dropped; whole-number steps such as those used by the line presets land on stop
    	// exactly.
    	for(double i = start; i <= stop; i = i + step){
    		c1.addPoint(new SoundPoint(i));
            c2.addPoint(new SoundPoint((slope * i) + y_intercept));
        }
        
        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c2.getSettingsModel().setChannelName("Value");

        // Integer division: 10 intervals give 2 seconds, and fewer than 4 intervals give 0.
        c1.getMappingModel().setTimeInSeconds(value_count/4);
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);
        
        g.addChannel(c1);
        g.addChannel(c2);
        return g;
    }
    
    /**
     * Creates a standard cosine graph from 0 to 4 pi, incremented by pi/10.
     * @return An AuditoryGraph representing a standard Cosine Graph.
     */
    public static AuditoryGraph createStandardCosineGraph(){
    	// The range 0..4*pi at pi/10 spans about 40 steps, so channel 0 gets about 10 seconds.
    	// cos(x) = sin(x + pi/2), and the x shift is subtracted.
    	return createSineGraph(1, 1, -Math.PI/2, 0, 0, 4 * Math.PI, Math.PI/10);
    }
    
    /**
     * Creates a standard sine graph from 0 to 4 pi, incremented by pi/20.
     * @return An AuditoryGraph representing a standard Sine Graph.
     */
    public static AuditoryGraph createStandardSineGraph(){
    	// Same 0..4*pi range as the cosine preset but at pi/20, so about 80 intervals, twice as
    	// many points, and about 20 seconds. Many presets (pitch range, time beats, mean, median,
    	// min/max) build on this result.
    	return createSineGraph(1, 1, 0, 0, 0, 4 * Math.PI, Math.PI/20);
    }
    
    /**
     * Creates a graph representing a Sine Function with randomized variables.
     * @return AuditoryGraph representing a randomly generated Sine Function.
     */
    public static AuditoryGraph createSineGraph(){
    	Random random = new Random();
        // The 1.0 forces floating division, so the period factor runs from pi/3 to 10*pi/3 in
        // steps of pi/3.
        double period = ((random.nextInt(10) + 1.0)/3) * Math.PI;
        // Magnitude lies in -4..5; a draw of 4 gives 0, and the value channel is then a flat line
        // at y_shift.
        double magnitude = (random.nextInt(10) + 1) - 5;
        double x_shift = random.nextInt(10) - 5;
        double y_shift = random.nextInt(10) - 5;
    	double start = random.nextInt(20) - 10;
    	double step = Math.PI/10;
		// As with the random line, stop is at least 5 steps past start, so a null result cannot
		// occur here.
		double stop = start + (step * (random.nextInt(20) + 5));
		
		AuditoryGraph g = createSineGraph(period, magnitude, x_shift, y_shift, start, stop, step);
		
		return g;
    }
    
    /**
     * Creates a graph representing a Sine Function with the formula y = y_shift + magnitude*sin(period*x - x_shift)
     * @param period The period of the function.
     * @param magnitude The magnitude of the function.
     * @param x_shift The shift along the x axis.
     * @param y_shift The shift along the y axis.
     * @param start The starting x value.
     * @param stop The stopping x value.
     * @param step The step increment.
     * @return An AuditoryGraph representing a Sine Function.
     */
    public static AuditoryGraph createSineGraph(double period, double magnitude, double x_shift, double y_shift, double start, double stop, double step){
    	// Same null rule and positive-step precondition as the line builder.
    	if(start > stop){
    		return null;
    	}
    	AuditoryGraph g = new AuditoryGraph();
    	AuditoryChannel c1 = new AuditoryChannel();
    	AuditoryChannel c2 = new AuditoryChannel();
    	
    	int value_count = (int) ((stop - start) / step);
    	
    	for(double i = start; i <= stop; i = i + step){
    		c1.addPoint(new SoundPoint(i));
    		// Example with the standard sine settings: at i = pi/2 the value is 1 * sin(pi/2) + 0
    		// = 1, the highest point.
    		double value = (magnitude * Math.sin((i * period) - x_shift)) + y_shift;
            c2.addPoint(new SoundPoint(value));
        }
        
        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c2.getSettingsModel().setChannelName("Value");

        // For the standard sine, (4*pi)/(pi/20) is about 80, giving about 20 seconds; because the
        // cast truncates, a quotient a hair under 80 would give 79 and 19 seconds.
        c1.getMappingModel().setTimeInSeconds(value_count/4);
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);
        
        g.addChannel(c1);
        g.addChannel(c2);
        return g;
    }
    
    /**
     * Produces a 50-step random walk driven by random acceleration, together with channels for
     * that acceleration and the resulting velocity. Only the position channel is audible by
     * default; the other two are silent and a woodblock beat runs underneath.
     */
    public static AuditoryGraph createAccelerationGraph(){
    	AuditoryGraph g = new AuditoryGraph();
    	AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();
        AuditoryChannel c3 = new AuditoryChannel();
        AuditoryChannel c4 = new AuditoryChannel();

        int value_count = 50;
        int upper_bound = 1000;
        int[] values = new int[value_count];
        int[] accelerationValues = new int[value_count];
        int[] velocityValues = new int[value_count];

        Random randomNumber = new Random();
        // The walk starts at the middle of the 0..1000 range.
        int current_number = upper_bound/2;
        int delta = 0;
        int acceleration = 0;
        int velocity = 0;
        int new_acc = 0;
        int threshold = upper_bound/10;
        for (int i = 0; i < value_count; i++){
        	// Draws a target in 0..1000 inclusive and pulls toward it: the gap to the current
        	// value divided by 100 becomes the acceleration. Integer division truncates toward
        	// zero, so it stays in -10..10. Example: current 500 and draw 873 give 373/100 = 3.
        	new_acc = randomNumber.nextInt(upper_bound+1);
        	new_acc = (new_acc - current_number) / threshold; 
        	acceleration = new_acc;
        	// Velocity is never clamped, so it can drift and push velocityValues outside 0..1000.
        	velocity = velocity + acceleration;
            delta = velocity;
            // Each step moves by the accumulated velocity and is clamped to 0..1000. Continuing
            // the example: velocity 3 moves 500 to 503, and a next draw of 120 gives -383/100 =
            // -3, bringing velocity back to 0.
            current_number = Math.max(0, Math.min(upper_bound, delta + current_number));
        	
            values[i] = current_number;
            // Scaled by 10 and centred on 500, so an acceleration of -10..10 maps to 400..600; an
            // acceleration of 3 is stored as 530.
            accelerationValues[i] = (10*acceleration) + (upper_bound/2);
            velocityValues[i] = (10*velocity) + (upper_bound/2);
        }

        int time, pitch;
        for(int i = 0; i < values.length; i++){
            // Time values run from 1 to 50 rather than from 0.
            time = i+1;
            pitch = values[i];
            c1.addPoint(new SoundPoint(time));
            c2.addPoint(new SoundPoint(pitch));
            pitch = accelerationValues[i];
            c3.addPoint(new SoundPoint(pitch));
            pitch = velocityValues[i];
            c4.addPoint(new SoundPoint(pitch));
        }

        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");

        c2.getSettingsModel().setChannelName("Value");
        c3.getSettingsModel().setChannelName("Acceleration");
        c4.getSettingsModel().setChannelName("Velocity");

        c1.getMappingModel().setTimeInSeconds(15);

        c2.getMappingModel().setPitchExactness(true);
        c2.getMappingModel().setTimbreSelection("Xylophone");
        c2.getMappingModel().setVolumeDefault(100);

        c3.getMappingModel().setTimbreSelection("Xylophone");
        // Volume 0 keeps the acceleration and velocity channels silent until a user raises them.
        c3.getMappingModel().setVolumeDefault(0);

        c4.getMappingModel().setTimbreSelection("Xylophone");
        c4.getMappingModel().setVolumeDefault(0);

        // A woodblock time context at timing "5" and volume 80 plays alongside the xylophone.
        ContextModel cm = new ContextModel(ContextModel.ContextType.time);
        cm.setInstrument("Woodblock");
        cm.setVolume(80);
        cm.setTone("Constant tone");
        cm.setTiming("5");

        g.addChannel(c1);
        g.addChannel(c2);
        g.addChannel(c3);
        g.addChannel(c4);
        g.addContext(cm);

        return g;
    }

    /**
     * Creates a simple graph with 3 data points.
     * @return An AuditoryGraph representing a simple graph.
     */
    public static AuditoryGraph createSimpleGraph(){
    	// Three points at times 1, 2 and 3 with values 0, 10 and 20, played over 5 seconds.
    	AuditoryGraph g = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();
        
        int value_count = 3;
        
        for(int i = 0; i < value_count; i++){
            c1.addPoint(new SoundPoint(i + 1));
            c2.addPoint(new SoundPoint(10 * i));
        }
        
        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c2.getSettingsModel().setChannelName("Value");

        c1.getMappingModel().setTimeInSeconds(5);
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(100);
        
        g.addChannel(c1);
        g.addChannel(c2);
        return g;
    }
	
	/**
	 * Creates a simple graph with a single data point.
	 * @return An AuditoryGraph representing a single point graph.
	 */
	public static AuditoryGraph createSinglePointGraph(){
		// One point at time 1 and value 1, played over 3 seconds at volume 80 instead of the 100
		// used by most presets.
		AuditoryGraph g = new AuditoryGraph();
        AuditoryChannel c1 = new AuditoryChannel();
        AuditoryChannel c2 = new AuditoryChannel();
        c1.addPoint(new SoundPoint(1));
        c2.addPoint(new SoundPoint(1));
        c1.getSettingsModel().setChannelType("Time (x-axis)");
        c1.getSettingsModel().setChannelName("Time");
        c2.getSettingsModel().setChannelName("Value");

        c1.getMappingModel().setTimeInSeconds(3);
        c2.getMappingModel().setTimbreSelection("Piano");
        c2.getMappingModel().setVolumeDefault(80);
        
        g.addChannel(c1);
        g.addChannel(c2);
        return g;
	}
	
	 /**
     * Method creates the default new graph.
     * @return returns new AuditoryGraph.
     */
    public static AuditoryGraph createNewGraph(){
    	// The default new graph is the time-beats preset: the standard sine plus the two beat
    	// contexts.
    	return createTimeBeatsGraph();
    }
	
}
