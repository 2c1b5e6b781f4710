package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.rain.RainEmitter;

/**
 * Holds a content group, an overlay built on the first animation run, pooled particles and flares.
 * The rain effect is drawn only after that run's queued sequence reaches startSparkle.
 */
public class SparkleActor extends b.a.a.z.a.e {

	protected b.a.a.z.a.e content;
	private  com.badlogic.gdx.utils.a_2<Particle> particles;

	private Runnable animationTask;
	private  b.a.a.z.a.e overlay ;
	private  com.badlogic.gdx.graphics.g2d.i sparkleImage;
	private  com.badlogic.gdx.utils.a_2<ScalableSprite> flares;
	private  RainEmitter sparkleEffect;

	public SparkleActor(float em_w, float em_h, final MainGame game) {
		this.particles = new com.badlogic.gdx.utils.a_2<Particle>();	
		this.flares = new com.badlogic.gdx.utils.a_2<ScalableSprite>();
		this.animationTask = new Runnable() {
			@Override
			public void run () {
				System.out.println("anim bitti : ");
				// The overlay is built only once, so a repeat run adds no second child to content.
				if (SparkleActor.this.overlay == null) {
					SparkleActor.this.overlay = new b.a.a.z.a.e();
					SparkleActor.this.overlay.d(
							SparkleActor.this.y(), 
							SparkleActor.this.o());
					SparkleActor.this.overlay.d(1.3F);
					// Half the gap between the outer size and the scaled overlay size: outer 100,
					// overlay 100 at factor 1.3 gives (100 - 130) * 0.5 = -15.
					SparkleActor.this.overlay.f(
							(SparkleActor.this.y() - SparkleActor.this.overlay.y() * SparkleActor.this.overlay.u()) * 0.5F);
					SparkleActor.this.overlay.g(
							(SparkleActor.this.o() - SparkleActor.this.overlay.o() * SparkleActor.this.overlay.v()) * 0.5F);
					// draw passes this same field as the fourth batch colour value before drawing
					// the effect.
					SparkleActor.this.overlay.m().d = 0;
					SparkleActor.this.content.b(SparkleActor.this.overlay);
				}
				System.out.println("anim bitti : ");
				// startSparkle is reached only through this sequence, after its c(0.2f) step.
				SparkleActor.this.overlay.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.c(0.2f), 
						b.a.a.z.a.j.a_2.a(new Runnable() {
							@Override
							public void run () {
								startSparkle();
							}	
						})));
			}
		};
		this.d(em_w, em_h);
		this.content = new b.a.a.z.a.e();
		this.content.d(em_w, em_h);
		this.resetContent();
		this.b(this.content);
		System.out.println("wwww : " +em_w + " -- "+ em_h );
		b.a.a.z.a.j.h run = new b.a.a.z.a.j.h();
		run.a(this.animationTask);
		a(run);

		this.sparkleImage = new com.badlogic.gdx.graphics.g2d.i(game.textures.b("sparkle.png"));

		this.resetContent();
	}

	/**
	 * Needs overlay to be non-null. The only caller runs after the animation task has built it.
	 * The emitter is created once and later calls only reactivate it.
	 */
	private void startSparkle() {
		if (sparkleEffect == null) {
			sparkleEffect = new RainEmitter(overlay.y(), overlay.o(), 100);
		}
		sparkleEffect.active = true;
	}

	protected void resetContent() {
		this.content.c(1);
	}

	public void spawnParticles() {
		for (int i = 0; i < 8; i++) {
			Particle p = AppConfig.sharedState.b();
			// 6.2831855 is 2π.
			float angle = com.badlogic.gdx.math.d.a() * 6.2831855f;
			float dist = y() * (com.badlogic.gdx.math.d.a() * 1.5F);
			p.a(Colors.themeColor);
			p.posX = z() + y() * 0.5F - p.o() * 0.5F + com.badlogic.gdx.math.d.a(angle) * dist;
			p.posY = A() + o() * 0.5F - p.j() * 0.5F + dist * com.badlogic.gdx.math.d.c(angle);
			p.scale = com.badlogic.gdx.math.d.a(0.7F, 1.0F);
			p.angle = angle;
			p.speed = com.badlogic.gdx.math.d.a(2.0F, 4.0F);
			p.damping = 0.97F;
			p.alpha = com.badlogic.gdx.math.d.a(0.7F, 1.0F);
			this.particles.add(p);
		}
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha)
	{
		super.a(batch, parentAlpha);

		final b.a.a.x.b_2 color = m();

		if (sparkleEffect != null  && sparkleEffect.active) {
			if (overlay != null) {
				batch.a(color.a, color.b, color.c, overlay.m().d);
			}
			sparkleEffect.draw(batch);
		}

		// add new particles
		if (flares.c < 30) {
			ScalableSprite sFlare = new ScalableSprite(this.sparkleImage);
			this.flares.add(sFlare);
			spawnParticles();
		}
		for (int i = 0; i < this.particles.c; i++) {
			Particle p = this.particles.get(i);
			p.posX += p.speed * com.badlogic.gdx.math.d.a(p.angle);
			p.posY += p.speed * com.badlogic.gdx.math.d.c(p.angle);
			p.speed *= p.damping;
			p.scale *= 0.98F;
			p.b(p.posX, p.posY);
			p.c(p.scale, p.scale);
			p.c(p.k());

			if (p.l() < 0.3F) {
				p.alpha -= 0.01F;
				p.a(p.alpha);
			}
			p.a(batch);
			if (p.i().d <= 0.0F || p.l() <= 0.0F) {
				this.particles.f(i);
				// The particle goes back to the shared pool once removed, so it must not be used
				// after this.
				AppConfig.sharedState.a(p);
			}
		}
		// Sets the fourth colour value back to 1 after the effect draw changed it.
		batch.a(color.a, color.b, color.c, 1);
	}
}
